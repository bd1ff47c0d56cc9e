package com.lorvarex.ui.fragments.habits;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.present;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lorvarex.domain.Habit;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.enums.HabitType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F3: a water habit's detail page, as the schedule opens it, shows its goal with the chart and log tabs. */
@RunWith(RobolectricTestRunner.class)
public class HabitDetailFragmentTest {
    @Test
    public void showsTheWaterHabitsChartAndLog() throws Exception {
        HomeActivity home = HabitFormFragmentTest.home();
        Habit water = HabitFormFragmentTest.save(HabitFormFragmentTest.open(home, HabitType.Water), "8");
        NavHelperActivity helper = present(home, HabitDetailFragment.newInstance(water));
        HabitDetailFragment detail = shown(helper, HabitDetailFragment.class);
        assertEquals(2, detail.tabLayout.getTabCount());
        assertEquals(detail.getString(HabitType.Water.getLabelResId()), detail.habitLabelView.getText().toString());
        assertNotNull(((HabitDetailChartFragment) detail.getChildFragmentManager().getFragments().get(0)).getView());
    }
}
