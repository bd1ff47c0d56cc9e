/*
 * Deletes the form's existing habit and then closes the form. It shows a wait dialog, runs
 * HabitDeleteTask through MangoORM.transact, refreshes and persists through Mango, dismisses the
 * dialog, shows a long toast, and goes back one or two steps.
 */
package app.habit.action;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.globals.Mango;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.habits.HabitFormFragment;

public final class HabitDeleteAndExitTask implements Runnable {
    public final HabitFormFragment fragment;
    public final User user;

    public HabitDeleteAndExitTask(HabitFormFragment habitFormFragment, User user) {
        this.fragment = habitFormFragment;
        this.user = user;
    }

    @Override
    public final void run() {
        HabitFormFragment habitFormFragment = this.fragment;
        User user = this.user;
        DialogManager.showWaitDialog(habitFormFragment.getActivity());
        MangoORM.transact(new HabitDeleteTask(habitFormFragment, user));
        Mango.dataRefresh();
        Mango.persistToCBL();
        DialogManager.dismissAndShowNext();
        // The toast uses the application instance as its context, so it does not depend on the
        // activity that is about to be left.
        Toast.makeText(MangoApp.instance, 2131821116, Toast.LENGTH_LONG).show();
        // The count is read before the first back press, because that press can pop an entry. For
        // example, with 2 entries the check below sees 2 and goes back twice.
        int backStackEntryCount = habitFormFragment.requireActivity().getSupportFragmentManager().getBackStackEntryCount();
        habitFormFragment.requireActivity().onBackPressed();
        // Go back once more when more than one entry was on the back stack.
        if (backStackEntryCount > 1) {
            habitFormFragment.requireActivity().onBackPressed();
        }
    }
}
