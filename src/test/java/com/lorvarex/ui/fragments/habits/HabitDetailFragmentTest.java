/*
 * Two Robolectric tests of a water habit's detail screen, each starting from a fresh Home and a
 * water habit saved with goal 8. The first test presents the detail directly and checks its tabs,
 * label and chart child. The second reaches the detail as a user would, through the overview tab's
 * progress card and the Upcoming page. It then edits the goal and the reminder count through the
 * form and checks that the detail already shown reflects the change. The present, settle and shown
 * helpers come from MedFormFragmentTest.
 */
package com.lorvarex.ui.fragments.habits;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.present;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.features.progress.ui.fragments.ProgressActivityFragment;
import com.lorvarex.features.progress.ui.fragments.ProgressActivityFragmentTest;
import com.lorvarex.features.progress.ui.fragments.UpcomingProgressFragment;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.ui.fragments.Screens;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F3: a water habit's detail page, as the schedule opens it, shows its goal with the chart and log tabs; its edit item changes the habit. */
@RunWith(RobolectricTestRunner.class)
public class HabitDetailFragmentTest {
    @Test
    public void showsTheWaterHabitsChartAndLog() throws Exception {
        HomeActivity home = HabitFormFragmentTest.home();
        Habit water = HabitFormFragmentTest.save(HabitFormFragmentTest.open(home, HabitType.Water), "8");
        NavHelperActivity helper = present(home, HabitDetailFragment.newInstance(water));
        HabitDetailFragment detail = shown(helper, HabitDetailFragment.class);
        // One tab for the chart and one for the log.
        assertEquals(2, detail.tabLayout.getTabCount());
        assertEquals(detail.getString(HabitType.Water.getLabelResId()), detail.habitLabelView.getText().toString());
        // The first child fragment must be the chart, and its view must already exist when the
        // detail is shown.
        assertNotNull(((HabitDetailChartFragment) detail.getChildFragmentManager().getFragments().get(0)).getView());
    }

    /**
     * A 300 000 ms bound for the long walk through several screens below.
     */
    @Test(timeout = 300_000)
    public void editsTheHabitFromItsMenu() throws Exception {
        HomeActivity home = HabitFormFragmentTest.home();
        Habit water = HabitFormFragmentTest.save(HabitFormFragmentTest.open(home, HabitType.Water), "8");
        Screens.tab(home, R.id.overviewFragment); // Today's progress card, then Upcoming's habit row
        ProgressActivityFragmentTest.tapCard(home, R.id.demo_to_habitsFragment);
        ProgressActivityFragment hub = shown(home, ProgressActivityFragment.class);
        TabLayout tabs = hub.requireView().findViewById(R.id.progressActivityTabLayout);
        // Tab index 1 is the Upcoming page that the next lines read.
        tabs.getTabAt(1).view.performClick();
        settle();
        RecyclerView upcoming = TodayFragmentTest.findRecycler(ProgressActivityFragmentTest.page(hub, UpcomingProgressFragment.class).getView());
        // A RecyclerView binds no rows until it is measured and laid out, so it is laid out by
        // hand before a view holder is asked for.
        HabitFormFragmentTest.layout(upcoming);
        // Taps the row at adapter position 1, and the activity pushed next must show the habit
        // detail.
        upcoming.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Returns the NavHelperActivity that the tap started.
        NavHelperActivity helper = Screens.pushed(home);
        HabitDetailFragment detail = shown(helper, HabitDetailFragment.class);
        // The edit item is found as a view inside the toolbar and clicked, so the menu must be
        // inflated into the toolbar by this point.
        helper.findViewById(R.id.toolbar).findViewById(R.id.menu_habit_detail_edit).performClick();
        settle();
        HabitFormFragment form = shown(helper, HabitFormFragment.class);
        form.goalInput.setText("10");
        form.getFrequencyRow().performClick(); // the frequency row opens its input
        settle();
        // The count is read before the change so the check can expect exactly one more: if it was
        // 1, it must be 2 after saving.
        int reminders = SchedulableKt.getOccurrencesPerPeriod(water);
        MedFormFragmentTest.tapBelow(form.frequencyInputNumber); // one more reminder a day
        form.saveButton.performClick();
        settle();
        assertEquals(10.0, water.getTargetValue(), 0);
        assertEquals(reminders + 1, SchedulableKt.getOccurrencesPerPeriod(water)); // the stored habit's schedule
        // The detail instance from before the edit must now show the new goal 10 in a visible
        // view; the text it shows is the failure message.
        assertTrue(detail.habitInfoView.getText().toString(), detail.habitInfoView.isShown() && detail.habitInfoView.getText().toString().contains("10"));
    }
}
