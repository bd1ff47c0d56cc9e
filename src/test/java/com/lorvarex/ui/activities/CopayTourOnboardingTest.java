/*
 * Walks the copay onboarding with the tour flag set in the apptimize preferences. A named user
 * profile is stored and a copay code activated, and each step settles or retries in a bounded loop
 * before reading the NuxActivity state. The binding helper finds the screen's fragment using the
 * Screen enum name as its tag and returns that fragment's data binding. Buttons are therefore
 * clicked on the exact fragment shown, and the options test reuses the helper. The run ends when
 * the tour's action button starts HomeActivity.
 */
package com.lorvarex.ui.activities;

import static com.lorvarex.ui.activities.NuxActivityTest.activate;
import static com.lorvarex.ui.activities.NuxActivityTest.menu;
import static com.lorvarex.ui.activities.NuxActivityTest.settle;
import static com.lorvarex.ui.activities.NuxActivityTest.startNux;
import static com.lorvarex.ui.activities.NuxActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.UserProfile;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.mango.databinding.FragmentTourCopaySlidesBinding;
import com.lorvarex.mango.databinding.OnboardingSlidersFragmentBinding;
import com.lorvarex.ui.activities.NuxActivity.Screen;
import com.lorvarex.ui.fragments.BaseMangoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


/** The copay program's onboarding with the copay tour flag on (the Apptimize stand-in's store). */
@RunWith(RobolectricTestRunner.class)
public class CopayTourOnboardingTest extends Onboarding {
    /** B14: a copay code opens the program's slides greeting the user by first name; the options' skip takes the tour's two slides, then Home. */
    @Test(timeout = 300000)
    public void copayCodeShowsSlidesThenTour() throws Exception {
        // commit writes the flag synchronously, so it is stored before the activity starts.
        MangoApp.instance.getSharedPreferences("apptimize", Context.MODE_PRIVATE).edit().putBoolean("flag.copay_tour_flow", true).commit();
        NuxActivity nux = startNux(new Intent());
        UserProfile profile = new UserProfile(false);
        profile.setName("Alex");
        // The profile is stored before the code is activated, so the slides and options screen can
        // greet the user as Alex.
        MangoORM.create(profile);
        activate(nux, "COPAY2024");
        assertEquals(Screen.ONBOARDING_SLIDERS, nux.getNuxState().getScreen());
        // The greeting can appear late, so the loop retries up to 20 times with a 200 ms settle,
        // about four seconds, before the assert.
        for (int i = 0; i < 20 && !texts(nux.findViewById(R.id.carousel)).contains("Hi Alex"); i++) settle(200);
        assertTrue(texts(nux.findViewById(R.id.carousel)).contains("Hi Alex"));

        ((OnboardingSlidersFragmentBinding) binding(nux, Screen.ONBOARDING_SLIDERS)).completeButton.performClick();
        settle(300);
        assertEquals(Screen.OPTIONS_ONBOARD, nux.getNuxState().getScreen());
        assertTrue(texts(nux.findViewById(R.id.onboard_title).getRootView()).contains("Hello, Alex!"));
        assertTrue(nux.getToolbar().getMenu().findItem(R.id.menu_skip).isVisible());
        menu(nux, R.id.menu_skip, 300);
        assertEquals(Screen.TOUR_COPAY_SLIDES, nux.getNuxState().getScreen());
        FragmentTourCopaySlidesBinding tour = (FragmentTourCopaySlidesBinding) binding(nux, Screen.TOUR_COPAY_SLIDES);
        // The action button starts invisible on the first tour slide, so the test moves to the
        // second slide before pressing it.
        assertEquals(View.INVISIBLE, tour.actionButton.getVisibility());
        ((ViewPager) nux.findViewById(R.id.carouselViewPager)).setCurrentItem(1);
        settle(600);
        assertTrue(texts(nux.findViewById(R.id.info_carousel_view)).contains(nux.getString(R.string.tour_copay_meds)));
        tour.actionButton.performClick();
        settle(500);
        Intent home = Shadows.shadowOf(nux).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    static Object binding(NuxActivity nux, Screen screen) {
        return ((BaseMangoFragment) nux.getSupportFragmentManager().findFragmentByTag(screen.name())).getBinding();
    }
}
