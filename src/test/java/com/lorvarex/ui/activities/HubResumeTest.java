/*
 * Leaves hub enrolment from the tutorial after reaching the overview. It then checks that Home's
 * incomplete-enrollment card reopens onboarding at the last hub screen. Session keeps that screen
 * and the incomplete flag. The server claim is marked verified before the card's intent is built
 * into a new NuxActivity. The resumed overview then reports enrollment complete, and its button
 * goes past verification to the prescription list.
 */
package com.lorvarex.ui.activities;

import static com.lorvarex.ui.activities.NuxActivityTest.activate;
import static com.lorvarex.ui.activities.NuxActivityTest.settle;
import static com.lorvarex.ui.activities.NuxActivityTest.startNux;
import static com.lorvarex.ui.activities.NuxActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.domain.CardTemplate;
import com.lorvarex.features.home.domain.CardType;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.fragments.TodayFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.activities.NuxActivity.Screen;
import com.lorvarex.ui.fragments.HubProgramOverviewFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** B15: hub enrolment left mid-flow is marked incomplete; Home's incomplete-enrollment card resumes it where the user left, past verification once verified. */
@RunWith(RobolectricTestRunner.class)
public class HubResumeTest extends Onboarding {
    @Test(timeout = 240_000)
    public void notNowThenHomeCardResumesAtOverview() throws Exception {
        NuxActivity nux = startNux(new Intent());
        activate(nux, "HUB2024");
        ((ViewPager) nux.findViewById(R.id.carouselViewPager)).setCurrentItem(4);
        settle(300);
        tap(nux, R.id.buttonBottomLeft);
        // Session records the overview as the last hub screen as soon as it is reached; the resume
        // returns there.
        assertEquals(Screen.HUB_PROGRAM_OVERVIEW, Session.getLastHubLocation());
        nux.onBackPressed(); // back to the tutorial, whose "not now" leaves
        settle(300);
        assertEquals(Screen.HUB_INTERSTITIAL, nux.getNuxState().getScreen());
        ((ViewPager) nux.findViewById(R.id.carouselViewPager)).setCurrentItem(4);
        settle(300);
        // On the index-4 page, bottom-right is the button that leaves, where bottom-left went on
        // to the overview.
        tap(nux, R.id.buttonBottomRight);
        assertTrue(Session.isHubProgramIncomplete("HUB2024"));
        Intent next = Shadows.shadowOf(nux).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        MedFormFragmentTest.settle();
        TodayFragment today = MedFormFragmentTest.shown(home, TodayFragment.class);
        List<CardTemplate> cards = today.getViewModel().getCardsAdapter().getCards();
        int position = -1;
        // Finds the card by type, not fixed position, since other cards may come first. If several
        // match, the last one wins.
        for (int i = 0; i < cards.size(); i++) if (cards.get(i).getCardType() == CardType.HUB_ENROLLEMENT) position = i;
        assertTrue(position >= 0);
        RecyclerView list = TodayFragmentTest.findRecycler(today.getView());
        // The tall 1080 by 20000 layout binds a holder for each card, so the card's holder exists
        // wherever it sits in the list.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_button).performClick(); // its "Complete enrollment" button
        next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(NuxActivity.class.getName(), next.getComponent().getClassName());
        // Set before the resumed activity is built, so its overview sees the flag when it loads.
        StandInServer.shared().claims.get("HUB2024").put("verified", true); // meanwhile verified by the hub
        NuxActivity resumed = Robolectric.buildActivity(NuxActivity.class, next).setup().get();
        assertEquals(Screen.HUB_PROGRAM_OVERVIEW, resumed.getNuxState().getScreen());
        HubProgramOverviewFragment overview = (HubProgramOverviewFragment) resumed.getSupportFragmentManager().findFragmentByTag("HUB_PROGRAM_OVERVIEW");
        // Polls until the overview reports enrollment complete, which it learns after it shows.
        assertTrue(AppStart.await(overview::getEnrollmentComplete));
        tap(resumed, R.id.completeEnrollment);
        // Enrollment is complete, so the button goes straight to the prescription list instead of
        // HUB_VERIFICATION.
        assertEquals(Screen.HUB_PRESCRIPTION_LIST, resumed.getNuxState().getScreen());
    }
}
