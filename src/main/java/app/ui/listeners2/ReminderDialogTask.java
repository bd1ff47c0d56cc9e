/*
 * Posts a ReminderDialogDismissRunnable for the given dialog to the UI thread through the dialog's
 * activity, so the dismissal can be started from any thread.
 */
package app.ui.listeners2;

import com.lorvarex.ui.fragments.ReminderDialogFragment;
import com.lorvarex.util.Util;

public final class ReminderDialogTask implements Runnable {
    public final ReminderDialogFragment fragment;

    public ReminderDialogTask(ReminderDialogFragment reminderDialogFragment) {
        this.fragment = reminderDialogFragment;
    }

    @Override
    public final void run() {
        ReminderDialogFragment reminderDialogFragment = this.fragment;
        Util.runOnUiThread(new ReminderDialogDismissRunnable(reminderDialogFragment), reminderDialogFragment.getActivity());
    }
}
