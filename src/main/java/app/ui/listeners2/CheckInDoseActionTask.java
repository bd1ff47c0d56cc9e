/*
 * Applies the user's choice from a check-in reminder dialog to the reminder's dose. The flags are
 * checked in priority order: snooze first, then record or send-message (both take the dose), and
 * otherwise the dose is missed. After a take, the day's progress for the check-in decides whether
 * a completion toast appears. The send-message path then opens an SMS through the dialog's
 * activity.
 */
package app.ui.listeners2;

import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.Progress;
import com.lorvarex.globals.Mango;
import com.lorvarex.struct.Reminder;
import com.lorvarex.ui.fragments.ReminderDialogFragment;
import com.lorvarex.util.Util;

public final class CheckInDoseActionTask implements Runnable {
    public final ReminderDialogFragment fragment;
    public final boolean snooze;
    public final Reminder reminder;
    public final boolean record;
    public final boolean sendMessage;

    public CheckInDoseActionTask(ReminderDialogFragment reminderDialogFragment, boolean snooze, Reminder reminder, boolean record, boolean sendMessage) {
        this.fragment = reminderDialogFragment;
        this.snooze = snooze;
        this.reminder = reminder;
        this.record = record;
        this.sendMessage = sendMessage;
    }

    @Override
    public final void run() {
        ReminderDialogFragment reminderDialogFragment = this.fragment;
        boolean snooze = this.snooze;
        Reminder reminder = this.reminder;
        boolean record = this.record;
        boolean sendMessage = this.sendMessage;
        if (snooze) {
            reminder.getDose().snoozeDose();
        } else if (record || sendMessage) {
            reminder.getDose().take(false);
            CheckIn checkin = (CheckIn) reminder.getSchedulable();
            Progress progress = reminder.getDose().getDay().getProgressForSchedulable(checkin);
            // Toasts only when progress exists, its target is met and it has not been toasted yet;
            // the flag is then set, so a later take for the same progress does not toast again.
            if (!(progress == null || !progress.targetMet() || progress.isTargetToasted())) {
                Mango.addCompletedCheckInsToast(checkin, reminderDialogFragment.getContext());
                progress.setTargetToasted(true);
            }
            if (sendMessage) {
                Util.sendSms("", "", reminderDialogFragment.getActivity());
            }
        } else {
            reminder.getDose().miss();
        }
    }
}
