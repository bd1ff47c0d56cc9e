/*
 * Robolectric test, built on ClockReset, that opens the progress hub from Today's progress card
 * and checks two of its tabs. The shared helpers work as follows. tapCard reloads Today's cards
 * and clicks a card's first visible button, or the card itself. button searches a view tree depth
 * first, laidOut forces a recycler to lay out, and page finds a hub page by its class. The test
 * seeds a week of data through UserPointsTest.week and checks Upcoming's first rows, then checks
 * that tapping a dose opens the med's detail. Finally it checks the History summary for four days
 * ago.
 */
package com.lorvarex.features.progress.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.UserPointsTest;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.TodayFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.features.progress.models.ScheduleDetail;
import com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel;
import com.lorvarex.notifications.ClockReset;
import com.lorvarex.struct.DaySummary;
import com.lorvarex.ui.fragments.meds.MedDetailFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** J1: Today's progress card opens the progress hub: Upcoming lists tomorrow's doses (a tap opens the med), History the days' summaries. */
@RunWith(RobolectricTestRunner.class)
public class ProgressActivityFragmentTest extends ClockReset {
    /** Taps the Today card that navigates by the action, as the user does: on its button where it shows one. */
    public static void tapCard(HomeActivity home, int navAction) throws Exception {
        TodayFragment today = MedFormFragmentTest.shown(home, TodayFragment.class);
        // Reloading and settling before the lookup makes Today reflect the current data when the
        // card for navAction is searched.
        today.getViewModel().loadCards();
        MedFormFragmentTest.settle();
        android.view.View card = TodayFragmentTest.card(today, navAction);
        android.view.View button = button(card);
        (button != null ? button : card).performClick();
        MedFormFragmentTest.settle();
    }

    static android.view.View button(android.view.View view) {
        // Pre-order, depth-first search: the first shown Button in child order is returned, and
        // isShown also requires every ancestor to be visible.
        if (view instanceof android.widget.Button && view.isShown()) return view;
        // A leaf view that is not a shown button ends the search in that branch.
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View button = button(((android.view.ViewGroup) view).getChildAt(i));
            if (button != null) return button;
        }
        return null;
    }

    static RecyclerView laidOut(android.view.View view) {
        RecyclerView list = TodayFragmentTest.findRecycler(view);
        list.measure(0, 0);
        // measure(0, 0) followed by a fixed 1080 by 5000 layout binds holders only for rows that
        // fit that height.
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The hub's live page of that type (each adapter makes its own pages). */
    public static <T extends androidx.fragment.app.Fragment> T page(ProgressActivityFragment hub, Class<T> type) {
        // The first child fragment of that class is returned; the throw below means no such page
        // exists yet.
        for (androidx.fragment.app.Fragment f : hub.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    @Test(timeout = 300_000)
    public void progressHubListsUpcomingDosesAndDaySummaries() throws Exception {
        HomeActivity home = UserPointsTest.week();
        Med med = MangoORM.getUser().getActiveMeds().get(0);
        tapCard(home, R.id.demo_to_habitsFragment);
        ProgressActivityFragment hub = MedFormFragmentTest.shown(home, ProgressActivityFragment.class);
        // The hub's TabLayout must hold three tabs; the positions 1 and 2 used below are Upcoming
        // and History.
        assertEquals(3, ((TabLayout) hub.requireView().findViewById(R.id.progressActivityTabLayout)).getTabCount());
        ViewPager2 pager = hub.requireView().findViewById(R.id.progressActivityViewPager);

        pager.setCurrentItem(1, false);
        MedFormFragmentTest.settle();
        UpcomingProgressFragment upcoming = page(hub, UpcomingProgressFragment.class);
        // Upcoming's items mix date headers and dose rows: item 0 is tomorrow's date, and item 1
        // is its first ScheduleDetail.
        assertEquals(new LocalDate().plusDays(1), upcoming.getUpcomingAdapter().getItems().get(0));
        ScheduleDetail first = (ScheduleDetail) upcoming.getUpcomingAdapter().getItems().get(1);
        assertSame(med, first.getSchedulable());
        // The first upcoming dose is expected at hour 8 of the day.
        assertEquals(8, first.getTime().getHourOfDay());
        // Position 1 is the first dose row, and tapping it is expected to start NavHelperActivity
        // rather than navigate inside Home.
        laidOut(upcoming.getView()).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(NavHelperActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The started screen's current fragment must be a MedDetailFragment that holds the very
        // same Med instance.
        assertSame(med, ((MedDetailFragment) MangoApp.instance.currentFragment).med);

        pager.setCurrentItem(2, false);
        MedFormFragmentTest.settle();
        HistoryProgressFragment history = page(hub, HistoryProgressFragment.class);
        // History rows may hold items other than DaySummary, hence the type check in the loop
        // below.
        List<Object> rows = history.obtainViewModel(ProgressActivityViewModel.class).getHistoryAdapter().getItems();
        DaySummary missed = null;
        // The last row dated four days back is kept; if there is none, missed stays null and the
        // next assertion throws.
        for (Object row : rows) if (row instanceof DaySummary && ((DaySummary) row).getDate().equals(new LocalDate().minusDays(4))) missed = (DaySummary) row;
        // That day is expected to have one take, one miss and zero points.
        assertEquals(1, missed.getMedTakes());
        assertEquals(1, missed.getMedMisses());
        assertEquals(0, missed.getPoints());
    }
}
