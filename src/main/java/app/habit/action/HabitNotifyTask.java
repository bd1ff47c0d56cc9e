/*
 * Passes the form fragment's getHabit result to Mango.onHabitAddedOrUpdated and reads no other
 * state.
 */
package app.habit.action;

import com.lorvarex.globals.Mango;
import com.lorvarex.ui.fragments.habits.HabitFormFragment;

public final class HabitNotifyTask implements Runnable {
    public final HabitFormFragment fragment;

    public HabitNotifyTask(HabitFormFragment habitFormFragment) {
        this.fragment = habitFormFragment;
    }

    @Override
    public final void run() {
        Mango.onHabitAddedOrUpdated(this.fragment.getHabit());
    }
}
