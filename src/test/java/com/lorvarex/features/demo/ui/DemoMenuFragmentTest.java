/*
 * Follows a demo from the launcher through to its restart. The launcher opens with a demo code,
 * and the summary's action leads to Home, where one med is added. The demo menu is opened from
 * Today's card, closed with Back, and opened again. Its secondary action seeds day 45, which the
 * test checks through the demo state, the count of campaign messages and a taken dose of the med
 * 30 days back. Its start button then relaunches the splash with the same code; the new start must
 * create a different user and bring up the demo summary again.
 */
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
import com.lorvarex.features.home.ui.fragments.TodayFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.globals.enums.DemoState;
import com.lorvarex.globals.enums.Taken;
import com.lorvarex.mango.databinding.FragmentDemoMenuBinding;
import com.lorvarex.mango.databinding.FragmentDemoSummaryBinding;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.activities.NuxActivity;
import com.lorvarex.ui.activities.NuxActivityTest;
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

/** L8, S6: a demo code's feature card on Today opens the demo menu (Back returns to Today); it seeds day 45 (past doses of the user's meds, three campaign messages) and its restart wipes the app and starts the splash anew with the demo code, which opens the demo again for the new user. */
@RunWith(RobolectricTestRunner.class)
public class DemoMenuFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** Today's demo feature card, tapped: the demo menu's binding. */
    static FragmentDemoMenuBinding openMenu(HomeActivity home) throws Exception {
        // Today must be the fragment shown; its demo card is found by its navigation action id and
        // tapped.
        TodayFragment today = MedFormFragmentTest.shown(home, TodayFragment.class);
        TodayFragmentTest.card(today, R.id.demo_to_eventFragment).performClick();
        MedFormFragmentTest.settle();
        // The menu's binding is read from the DemoMenuFragment that Home now shows, so a failed
        // navigation fails here.
        return DataBindingUtil.getBinding(MedFormFragmentTest.shown(home, DemoMenuFragment.class).requireView());
    }

    @Test(timeout = 240_000)
    public void seedsDay45AndRestartsTheDemo() throws Exception {
        NuxActivity nux = NuxActivityTest.startNux(new Intent().putExtra("demo_ac", "DEMO2024")); // the launcher with a demo code
        FragmentDemoSummaryBinding summary = DataBindingUtil.getBinding(nux.getSupportFragmentManager().findFragmentByTag("DEMO_SUMMARY").requireView());
        summary.btDemoSummaryAction.performClick();
        MedFormFragmentTest.settle();
        // Home is built from the intent Nux started, so it gets the extras the demo flow passed
        // on.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Shadows.shadowOf(nux).getNextStartedActivity()).setup().get();
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        openMenu(home);
        home.onBackPressed();
        MedFormFragmentTest.settle();
        // Back must return to the overview destination rather than leave the menu in place.
        assertEquals(R.id.overviewFragment, nav.getCurrentDestination().getId());
        FragmentDemoMenuBinding binding = openMenu(home);
        binding.btSecondaryAction.performClick();
        // Waits up to 10 s for navigation to leave the demo menu, which marks the seeding as
        // finished.
        assertTrue(AppStart.await(() -> nav.getCurrentDestination().getId() != R.id.demoMenuFragment)); // done: back
        assertEquals(DemoState.DAY45, Session.getDemoState());
        int campaign = 0;
        // Only messages with a positive message number count as campaign messages; day 45 should
        // add exactly three.
        for (Message m : MangoORM.getUser().getMessages()) if (m.getMhMessageNo() > 0) campaign++;
        assertEquals(3, campaign);
        boolean taken = false;
        // Looks for a dose of the med added above, marked taken, on the day 30 days back.
        for (Dose d : MangoORM.getDayForDate(new LocalDate().minusDays(30)).getDoses()) taken |= d.getSchedulable() == med && d.getTaken() == Taken.Yes;
        assertTrue(taken);

        String iden = MangoORM.getUser().getIden();
        openMenu(home).btStart.performClick();
        Intent restart = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("DEMO2024", restart.getStringExtra("demo_ac"));
        // The condition never holds, so this idles the main looper for the full 10 s while the
        // wipe runs.
        AppStart.await(() -> false); // let the wipe settle
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertTrue(AppStart.await(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null));
        assertNotEquals(iden, MangoORM.getUser().getIden());
        // Nux is started from the splash's next intent; its screen proves the demo code carried
        // over to the new user.
        NuxActivity again = Robolectric.buildActivity(NuxActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals(NuxActivity.Screen.DEMO_SUMMARY, again.getNuxState().getScreen()); // the new user's demo
    }
}
