/*
 * Logs the HabitDeleted event and removes the form's existing habit from the user.
 * HabitDeleteAndExitTask runs it through MangoORM.transact and handles the dialog, persistence and
 * navigation around it.
 */
package app.habit.action;

import com.lorvarex.domain.User;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.fragments.habits.HabitFormFragment;

public final class HabitDeleteTask implements Runnable {
    public final HabitFormFragment fragment;
    public final User user;

    public HabitDeleteTask(HabitFormFragment habitFormFragment, User user) {
        this.fragment = habitFormFragment;
        this.user = user;
    }

    @Override
    public final void run() {
        HabitFormFragment habitFormFragment = this.fragment;
        User user = this.user;
        Event.log(Event.HabitDeleted);
        user.removeSchedulable(habitFormFragment.getExistingHabit());
    }
}
