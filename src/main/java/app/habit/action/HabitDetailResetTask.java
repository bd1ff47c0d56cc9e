package app.habit.action;

import com.lorvarex.ui.adapters.HabitDetailPageAdapter;
import com.lorvarex.ui.fragments.RecordedDetailLogFragment;
import com.lorvarex.ui.fragments.habits.HabitDetailChartFragment;
import com.lorvarex.ui.fragments.habits.HabitDetailFragment;
import com.lorvarex.ui.fragments.habits.HabitDetailFragment$1;

/**
 * Turns steps off and clears the log flag, then redraws the detail screen the same way
 * HabitDetailRefreshTask does.
 */
public final class HabitDetailResetTask implements Runnable {
    public final HabitDetailFragment$1 listener;

    public HabitDetailResetTask(HabitDetailFragment$1 r1) {
        this.listener = r1;
    }

    @Override
    public final void run() {
        HabitDetailFragment habitDetailFragment = this.listener.this$0;
        // Both flags are cleared before the redraw below, so the refreshed views show the new
        // state.
        habitDetailFragment.stepsEnabled = false;
        HabitDetailPageAdapter adapter = habitDetailFragment.pageAdapter;
        RecordedDetailLogFragment logFragment = adapter.logFragment;
        // The flag goes to the log fragment when it exists, otherwise to the adapter, never both.
        if (logFragment != null) {
            logFragment.logFlag = false;
        } else {
            // No log fragment yet: store the flag on the adapter.
            adapter.logFlag = false;
        }
        this.listener.this$0.updateHabitViews();
        HabitDetailPageAdapter pageAdapter = this.listener.this$0.pageAdapter;
        HabitDetailChartFragment chartFragment = pageAdapter.chartFragment;
        if (chartFragment != null) {
            chartFragment.updateInfoViews(true);
        }
        RecordedDetailLogFragment recordedDetailLogFragment = pageAdapter.logFragment;
        if (recordedDetailLogFragment != null) {
            recordedDetailLogFragment.refreshLogView();
        }
    }
}
