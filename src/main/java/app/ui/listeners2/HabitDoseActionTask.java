/*
 * Applies a habit reminder choice to its dose, logging the matching tap event first. Snooze takes
 * priority over record, and with neither flag set the dose is missed. Recording takes the dose
 * with the sample saved from the layout. For target-type habits it shows a one-time toast once the
 * day's progress reaches its target.
 */
package app.ui.listeners2;

import com.lorvarex.domain.Habit;
import com.lorvarex.domain.Progress;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.struct.Reminder;
import com.lorvarex.ui.views.habits.RecordHabitSampleLayout;
import com.lorvarex.util.StringUtil;

public final class HabitDoseActionTask implements Runnable {
    public final boolean snooze;
    public final Reminder reminder;
    public final boolean record;
    public final RecordHabitSampleLayout sampleLayout;

    public HabitDoseActionTask(boolean snooze, Reminder reminder, boolean record, RecordHabitSampleLayout recordHabitSampleLayout) {
        this.snooze = snooze;
        this.reminder = reminder;
        this.record = record;
        this.sampleLayout = recordHabitSampleLayout;
    }

    @Override
    public final void run() {
        if (this.snooze) {
            Event.log(Event.ReminderHabitSnoozeBtnTapped);
            this.reminder.getDose().snoozeDose();
        } else if (this.record) {
            Event.log(Event.ReminderHabitRecordBtnTapped);
            // saveSample is called only here, so the layout's sample is saved only on the record
            // path.
            this.reminder.getDose().take(this.sampleLayout.saveSample(), false);
            Habit habit = (Habit) this.reminder.getSchedulable();
            if (habit.isTargetType()) {
                Progress progress = this.reminder.getDose().getDay().getProgressForSchedulable(habit);
                // The toasted flag is set after enqueueing, so each progress toasts at most once;
                // the message carries the target and the habit type's unit label for that target
                // value.
                if (progress.targetMet() && !progress.isTargetToasted()) {
                    String message = StringUtil.getStringWithArgs(2131822214, progress.getTarget(),
                            progress.getHabit().getHabitType().getUnitLabel(progress.getTarget().doubleValue()));
                    FancyToast toast = new FancyToast(message);
                    toast.iconRes = 2131230846;
                    toast.enqueue();
                    progress.setTargetToasted(true);
                }
            }
        } else {
            Event.log(Event.ReminderHabitSkipBtnTapped);
            this.reminder.getDose().miss();
        }
    }
}
