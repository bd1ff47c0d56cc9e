package com.lorvarex.ui.activities;

import static com.lorvarex.ui.activities.NuxActivityTest.activate;
import static com.lorvarex.ui.activities.NuxActivityTest.menu;
import static com.lorvarex.ui.activities.NuxActivityTest.settle;
import static com.lorvarex.ui.activities.NuxActivityTest.startNux;
import static com.lorvarex.ui.activities.NuxActivityTest.tap;
import static com.lorvarex.ui.activities.NuxActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.mango.databinding.FragmentOptionsOnboardBinding;
import com.lorvarex.mango.databinding.OnboardingSlidersFragmentBinding;
import com.lorvarex.ui.activities.NuxActivity.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


/** The copay program's onboarding with the copay tour flag on, its other option (the user's program stays on the user: a class of its own). */
@RunWith(RobolectricTestRunner.class)
public class CopayOptionsOnboardingTest extends Onboarding {
    /** B14: the options' next opens the program's med list; a med there is saved from the form, shown on the added list, and leads to the copay next steps' last page, then Home. */
    @Test(timeout = 300000)
    public void copayOptionsNextShowsMedsThenNextSteps() throws Exception {
        MangoApp.instance.getSharedPreferences("apptimize", Context.MODE_PRIVATE).edit().putBoolean("flag.copay_tour_flow", true).commit();
        NuxActivity nux = startNux(new Intent());
        activate(nux, "COPAY2024");
        ((OnboardingSlidersFragmentBinding) CopayTourOnboardingTest.binding(nux, Screen.ONBOARDING_SLIDERS)).skipButton.performClick();
        settle(300);
        ((FragmentOptionsOnboardBinding) CopayTourOnboardingTest.binding(nux, Screen.OPTIONS_ONBOARD)).nextButton.performClick();
        settle(300);
        assertEquals(Screen.COPAY_MED_LIST, nux.getNuxState().getScreen());
        RecyclerView meds = nux.findViewById(R.id.list_meds);
        for (int i = 0; i < 30 && !texts(meds).toUpperCase().contains("OMEPRAZOLE"); i++) settle(200);
        meds.getChildAt(0).performClick();
        settle(300);
        assertEquals(Screen.GEN_MED_FORM, nux.getNuxState().getScreen());
        menu(nux, R.id.button_save, 500); // the daily schedule is proposed
        menu(nux, R.id.button_save, 500); // the schedule is taken: the med's details
        menu(nux, R.id.button_save, 1500); // saved
        assertEquals(Screen.ADDED_MED_LIST, nux.getNuxState().getScreen());
        assertTrue(texts(nux.findViewById(R.id.list_meds_added)).toUpperCase().contains("OMEPRAZOLE"));
        tap(nux, R.id.link_nux_add_different_med);
        assertEquals(Screen.NEXT_STEPS, nux.getNuxState().getScreen());
        ((ViewPager) nux.findViewById(R.id.carouselViewPager)).setCurrentItem(3);
        settle(600);
        assertTrue(texts(nux.findViewById(R.id.carouselViewPager).getRootView()).contains(nux.getString(R.string.nux_next_steps_copay_4)));
        tap(nux, R.id.doneCta);
        Intent home = Shadows.shadowOf(nux).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
