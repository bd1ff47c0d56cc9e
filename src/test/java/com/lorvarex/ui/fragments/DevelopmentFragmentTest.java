package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.util.Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** L7: the developer screen shows the build and user, adds points to today and clears the stored server token. */
@RunWith(RobolectricTestRunner.class)
public class DevelopmentFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void developerActionsTakeEffect() throws Exception {
        Util.isDebuggable = true; // a debug build: the profile hub shows its developer row
        HomeActivity home = HomeActivityTest.startHome();
        DevelopmentFragment dev = Screens.fromProfile(home, R.id.development_text, DevelopmentFragment.class);
        assertTrue(dev.infoView.getText().toString().contains(MangoORM.getUser().getIden()));

        int extra = MangoORM.getUser().todayDay().getExtra();
        dev.requireView().findViewById(R.id.add_points).performClick();
        assertEquals(extra + 10, MangoORM.getUser().todayDay().getExtra());

        MedFormFragmentTest.settle(); // the buttons take one tap per frame
        View clear = dev.requireView().findViewById(R.id.delete_token_from_shared_prefs);
        assertTrue(Screens.scrolledTo(clear)); // a row near the end of the 24, reached by scrolling
        clear.performClick();
        assertEquals("", Mango.getPrefs().getString("token", null));
    }
}
