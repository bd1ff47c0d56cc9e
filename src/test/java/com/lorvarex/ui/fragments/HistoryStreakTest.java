/*
 * Builds a week of history with UserPointsTest.week and finds the history card on Today by
 * searching the laid-out list. The card's streak must read 3. Clicking the card moves Home to
 * HistoryFragment, where the streak reads "3 days" and the summary for four days ago counts one
 * med miss.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;

import com.lorvarex.domain.UserPointsTest;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.fragments.TodayFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.notifications.ClockReset;
import com.lorvarex.struct.DaySummary;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.cards.HistoryCardView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: Today's history card shows the med streak; it opens the points history with the streak, the adherence and the days. */
@RunWith(RobolectricTestRunner.class)
public class HistoryStreakTest extends ClockReset {
    /**
     * A depth-first search that returns the first HistoryCardView it meets, or null. It only sees
     * views the list has created, which is why the list is laid out first.
     */
    static HistoryCardView find(android.view.View view) {
        if (view instanceof HistoryCardView) return (HistoryCardView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                HistoryCardView found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test(timeout = 300_000)
    public void historyCardAndScreenShowTheStreak() throws Exception {
        HomeActivity home = UserPointsTest.week(); // a miss four days ago, every dose taken since
        TodayFragment today = MedFormFragmentTest.shown(home, TodayFragment.class);
        android.view.View list = TodayFragmentTest.findRecycler(today.getView());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        HistoryCardView card = find(list);
        // updateContent is called directly so that the streak text is filled in before it is read.
        card.updateContent();
        assertEquals("3", card.streakNumber.getText().toString());

        card.performClick(); // the card's action: Home's history destination
        MedFormFragmentTest.settle();
        HistoryFragment history = MedFormFragmentTest.shown(home, HistoryFragment.class);
        assertEquals("3 days", history.streakValue.getText().toString());
        DaySummary missed = null;
        // The adapter's rows are of mixed types, and only the DaySummary dated four days before
        // today is kept. If none matches, missed stays null and the next line throws.
        for (Object row : history.adapter.days) if (row instanceof DaySummary && ((DaySummary) row).getDate().equals(new LocalDate().minusDays(4))) missed = (DaySummary) row;
        assertEquals(1, missed.getMedMisses());
    }
}
