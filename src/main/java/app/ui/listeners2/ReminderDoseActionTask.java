/*
 * Applies a reminder choice to its dose after logging the matching ReminderMed tap event. Snooze
 * takes priority over record, and if neither flag is set the dose is missed. Unlike the habit
 * task, recording takes the dose without a saved sample.
 */
package app.ui.listeners2;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.struct.Reminder;

public final class ReminderDoseActionTask implements Runnable {
    public final boolean snooze;
    public final Reminder reminder;
    public final boolean record;

    public ReminderDoseActionTask(boolean snooze, Reminder reminder, boolean record) {
        this.snooze = snooze;
        this.reminder = reminder;
        this.record = record;
    }

    @Override
    public final void run() {
        if (this.snooze) {
            Event.log(Event.ReminderMedSnoozeBtnTapped);
            this.reminder.getDose().snoozeDose();
        } else if (this.record) {
            Event.log(Event.ReminderMedRecordBtnTapped);
            this.reminder.getDose().take(false);
        } else {
            Event.log(Event.ReminderMedSkipBtnTapped);
            this.reminder.getDose().miss();
        }
    }
}
