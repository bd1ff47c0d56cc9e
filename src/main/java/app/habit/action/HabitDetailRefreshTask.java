package app.habit.action;

import com.lorvarex.ui.adapters.HabitDetailPageAdapter;
import com.lorvarex.ui.fragments.RecordedDetailLogFragment;
import com.lorvarex.ui.fragments.habits.HabitDetailChartFragment;
import com.lorvarex.ui.fragments.habits.HabitDetailFragment$1;

/**
 * Redraws the habit detail screen: the fragment's own views first, then whichever adapter pages
 * exist.
 */
public final class HabitDetailRefreshTask implements Runnable {
    public final HabitDetailFragment$1 listener;

    public HabitDetailRefreshTask(HabitDetailFragment$1 r1) {
        this.listener = r1;
    }

    @Override
    public final void run() {
        this.listener.this$0.updateHabitViews();
        HabitDetailPageAdapter pageAdapter = this.listener.this$0.pageAdapter;
        HabitDetailChartFragment chartFragment = pageAdapter.chartFragment;
        // Either page may not exist yet. A null page is skipped rather than refreshed.
        if (chartFragment != null) {
            chartFragment.updateInfoViews(true);
        }
        RecordedDetailLogFragment recordedDetailLogFragment = pageAdapter.logFragment;
        if (recordedDetailLogFragment != null) {
            recordedDetailLogFragment.refreshLogView();
        }
    }
}
