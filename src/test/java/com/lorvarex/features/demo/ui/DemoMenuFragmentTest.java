package com.lorvarex.features.demo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.Message;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.enums.DemoState;
import com.lorvarex.globals.enums.Taken;
import com.lorvarex.mango.databinding.FragmentDemoMenuBinding;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import androidx.databinding.DataBindingUtil;

import standin.server.StandInServer;

/** L8, S6: the demo menu seeds day 45 (past doses of the user's meds, three campaign messages) and its restart wipes the app and starts the splash anew. */
@RunWith(RobolectricTestRunner.class)
public class DemoMenuFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void seedsDay45AndRestartsTheDemo() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        nav.navigate(R.id.demoMenuFragment);
        MedFormFragmentTest.settle();
        DemoMenuFragment menu = MedFormFragmentTest.shown(home, DemoMenuFragment.class);
        FragmentDemoMenuBinding binding = DataBindingUtil.getBinding(menu.requireView());
        binding.btSecondaryAction.performClick();
        assertTrue(AppStart.await(() -> nav.getCurrentDestination().getId() != R.id.demoMenuFragment)); // done: back
        assertEquals(DemoState.DAY45, Session.getDemoState());
        int campaign = 0;
        for (Message m : MangoORM.getUser().getMessages()) if (m.getMhMessageNo() > 0) campaign++;
        assertEquals(3, campaign);
        boolean taken = false;
        for (Dose d : MangoORM.getDayForDate(new LocalDate().minusDays(30)).getDoses()) taken |= d.getSchedulable() == med && d.getTaken() == Taken.Yes;
        assertTrue(taken);

        String iden = MangoORM.getUser().getIden();
        nav.navigate(R.id.demoMenuFragment);
        MedFormFragmentTest.settle();
        binding = DataBindingUtil.getBinding(MedFormFragmentTest.shown(home, DemoMenuFragment.class).requireView());
        binding.btStart.performClick();
        Intent restart = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.hasExtra("demo_ac"));
        AppStart.await(() -> false); // let the wipe settle
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertTrue(AppStart.await(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null));
        assertNotEquals(iden, MangoORM.getUser().getIden());
    }
}
