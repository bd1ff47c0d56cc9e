/*
 * Turns off steps on the habit detail screen and hides its log, then refreshes the screen with the
 * same steps as HabitDetailRefreshTask. The hide flag goes to the log fragment when it exists, and
 * otherwise to the page adapter.
 */
package app.habit.action;

import com.lorvarex.ui.adapters.HabitDetailPageAdapter;
import com.lorvarex.ui.fragments.RecordedDetailLogFragment;
import com.lorvarex.ui.fragments.habits.HabitDetailChartFragment;
import com.lorvarex.ui.fragments.habits.HabitDetailFragment;

public final class HabitDetailResetTask implements Runnable {
    public final HabitDetailFragment fragment;

    public HabitDetailResetTask(HabitDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HabitDetailFragment habitDetailFragment = this.fragment;
        // This is set before the refresh below, so any view update that reads it sees false.
        habitDetailFragment.stepsEnabled = false;
        HabitDetailPageAdapter adapter = habitDetailFragment.pageAdapter;
        RecordedDetailLogFragment logFragment = adapter.getLogFragment();
        if (logFragment != null) {
            logFragment.setShowLog(false);
        } else {
            // No log fragment yet: store the flag on the adapter.
            adapter.setLogFlag(false);
        }
        // The refresh runs after both flags are set, so the views are redrawn from the new state
        // rather than the old one.
        this.fragment.updateHabitViews();
        HabitDetailPageAdapter pageAdapter = this.fragment.pageAdapter;
        HabitDetailChartFragment chartFragment = pageAdapter.getChartFragment();
        if (chartFragment != null) {
            chartFragment.updateInfoViews(true);
        }
        RecordedDetailLogFragment recordedDetailLogFragment = pageAdapter.getLogFragment();
        if (recordedDetailLogFragment != null) {
            recordedDetailLogFragment.refreshLogView();
        }
    }
}
