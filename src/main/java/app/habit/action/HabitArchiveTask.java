/*
 * Archives the form's existing habit and then leaves the screen. HabitArchiveTransaction runs
 * through MangoORM.transact, and then Mango.dataRefresh and Mango.persistToCBL are called.
 */
package app.habit.action;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.fragments.habits.HabitFormFragment;

public final class HabitArchiveTask implements Runnable {
    public final HabitFormFragment fragment;
    public final User user;

    public HabitArchiveTask(HabitFormFragment habitFormFragment, User user) {
        this.fragment = habitFormFragment;
        this.user = user;
    }

    @Override
    public final void run() {
        HabitFormFragment habitFormFragment = this.fragment;
        User user = this.user;
        MangoORM.transact(new HabitArchiveTransaction(habitFormFragment, user));
        Mango.dataRefresh();
        Mango.persistToCBL();
        // Going back comes last, so the form closes only after the refresh and persist calls have
        // returned.
        habitFormFragment.requireActivity().onBackPressed();
    }
}
