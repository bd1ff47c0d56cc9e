package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.Navigation;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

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
        HomeActivity home = HomeActivityTest.startHome();
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(R.id.action_to_development);
        MedFormFragmentTest.settle();
        DevelopmentFragment dev = MedFormFragmentTest.shown(home, DevelopmentFragment.class);
        assertTrue(dev.infoView.getText().toString().contains(MangoORM.getUser().getIden()));

        int extra = MangoORM.getUser().todayDay().getExtra();
        dev.requireView().findViewById(R.id.add_points).performClick();
        assertEquals(extra + 10, MangoORM.getUser().todayDay().getExtra());

        MedFormFragmentTest.settle(); // the buttons take one tap per frame
        dev.requireView().findViewById(R.id.delete_token_from_shared_prefs).performClick();
        assertEquals("", Mango.getPrefs().getString("token", null));
    }
}
