/*
 * Shows a wait dialog over the reminder fragment's activity by calling
 * DialogManager.showWaitDialogWithCancel with false; the activity is looked up when run, not when
 * built.
 */
package app.ui.listeners2;

import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.ReminderDialogFragment;

/**
 * Shows the wait dialog over the reminder's activity
 **/
public final class ReminderDialogDismissRunnable implements Runnable {

    private final ReminderDialogFragment fragment;

    public ReminderDialogDismissRunnable(final ReminderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DialogManager.showWaitDialogWithCancel(fragment.getActivity(), false);
    }
}
