/*
 * Claims a guided code, then skips the guided med list once it has loaded. It builds the Home that
 * the skip starts and taps the tip card on Today. The check is that the card starts NuxActivity
 * back on the program info screen. Each activity is built from the intent Robolectric recorded for
 * the step before, so the steps must run in this order.
 */
package com.lorvarex.ui.activities;

import static com.lorvarex.ui.activities.GuidedOnboardingTest.shown;
import static com.lorvarex.ui.activities.NuxActivityTest.menu;
import static com.lorvarex.ui.activities.NuxActivityTest.settle;
import static com.lorvarex.ui.activities.NuxActivityTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.fragments.TodayFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.mango.databinding.AthenexProgramInfoFragmentBinding;
import com.lorvarex.ui.activities.NuxActivity.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** B13 from Home: a guided program's med left unscheduled puts the schedule-helper tip on Today; its tap reopens the guided flow. */
@RunWith(RobolectricTestRunner.class)
public class GuidedTipCardTest extends Onboarding {
    @Test(timeout = 240_000)
    public void skippedGuidedScheduleTipReopensGuidedFlow() throws Exception {
        NuxActivity nux = startWithCode("GUIDED2024");
        ((AthenexProgramInfoFragmentBinding) DataBindingUtil.getBinding(shown(nux, "ATHENEX_INFO"))).btAfeCompleteButton.performClick();
        settle(1000);
        // Waits up to 30 polls of 200 ms for the list to fill, so the skip comes after the
        // program's meds have loaded.
        for (int i = 0; i < 30 && !texts(shown(nux, "GUIDED_MED_LIST")).contains("LISINOPRIL"); i++) settle(200);
        menu(nux, R.id.action_skip, 1000);

        // Home is built from the skip's own recorded intent, so it gets whatever extras the skip
        // set.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Shadows.shadowOf(nux).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Today is the primary navigation fragment in the nav host's child manager, not a fragment
        // of the activity's own manager.
        TodayFragment today = (TodayFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        TodayFragmentTest.card(today, R.id.demo_to_hubEnrollmentDialogFragment).performClick();

        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(NuxActivity.class.getName(), next.getComponent().getClassName());
        // Building NuxActivity from Home's intent shows where the reopened flow starts: program
        // info again, not the med list.
        NuxActivity again = Robolectric.buildActivity(NuxActivity.class, next).setup().get();
        assertEquals(Screen.ATHENEX_INFO, again.getNuxState().getScreen());
    }
}
