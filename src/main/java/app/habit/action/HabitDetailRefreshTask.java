/*
 * Refreshes the habit detail screen, starting with the fragment's own habit views and then the
 * chart and log pages held by its page adapter. The adapter may not have created either page yet,
 * so each page is null-checked and skipped when absent.
 */
package app.habit.action;

import com.lorvarex.ui.adapters.HabitDetailPageAdapter;
import com.lorvarex.ui.fragments.RecordedDetailLogFragment;
import com.lorvarex.ui.fragments.habits.HabitDetailChartFragment;
import com.lorvarex.ui.fragments.habits.HabitDetailFragment;

public final class HabitDetailRefreshTask implements Runnable {
    public final HabitDetailFragment fragment;

    public HabitDetailRefreshTask(HabitDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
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
