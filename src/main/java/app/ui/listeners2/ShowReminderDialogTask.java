/*
 * Shared Runnable that asks DialogManager to show the next toast on the activity the app currently
 * records as active.
 */
package app.ui.listeners2;

import com.lorvarex.MangoApp;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.ReminderDialogFragment;

import org.joda.time.DateTime;

public final class ShowReminderDialogTask implements Runnable {

    public static final ShowReminderDialogTask instance = new ShowReminderDialogTask();

    @Override
    public final void run() {
        DateTime reminderTime = ReminderDialogFragment.Companion.getREFERENCE_DATE();
        DialogManager.showNextToast(MangoApp.instance.currentActivity);
    }
}
