/*
 * Sets the form fragment's saving flag to false. Unlike HabitFormFlagResetTask, it does not
 * restart the steps service.
 */
package app.habit.action;

import com.lorvarex.ui.fragments.habits.HabitFormFragment;

public final class HabitFormFlagClearTask implements Runnable {
    public final HabitFormFragment fragment;

    public HabitFormFlagClearTask(HabitFormFragment habitFormFragment) {
        this.fragment = habitFormFragment;
    }

    /**
     * Only the saving flag is cleared.
     */
    @Override
    public final void run() {
        this.fragment.setSaving(false);
    }
}
