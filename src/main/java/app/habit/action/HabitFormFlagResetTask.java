package app.habit.action;

import com.lorvarex.ui.fragments.habits.HabitFormFragment;

public final class HabitFormFlagResetTask implements Runnable {
    public final HabitFormFragment fragment;

    public HabitFormFlagResetTask(HabitFormFragment habitFormFragment) {
        this.fragment = habitFormFragment;
    }

    /**
     * Clears the saving flag on the form. The habit stays active, so steps tracking, stopped when
     * archive was tapped, starts again.
     */
    @Override
    public final void run() {
        this.fragment.setSaving(false);
        this.fragment.getBaseActivity().startStepsService();
    }
}
