/*
 * Applies the dialog's chosen action to its reminders. Each selected scheduled reminder gets a
 * dose-action transaction and is removed, while unselected ones are set back to selected and stay.
 * When recording, as-needed reminders with a positive take count are also recorded and removed.
 * Finally the scheduled task is cancelled and dismissal is handed to the UI thread.
 */
package app.ui.listeners2

import com.google.firebase.perf.metrics.Trace
import com.lorvarex.domain.MangoORM
import com.lorvarex.struct.Reminder
import com.lorvarex.ui.fragments.ReminderDialogFragment
import com.lorvarex.util.Util
import app.background.AsNeededDoseRunnable
import java.util.concurrent.ScheduledFuture

class ReminderRemovalRunnable(
    private val fragment: ReminderDialogFragment,
    private val snooze: Boolean,
    private val record: Boolean,
    private val scheduledTask: ScheduledFuture<*>,
    private val trace: Trace
) : Runnable {

    override fun run() {
        // Removals are collected here and applied after the loop, because changing medReminders
        // while the for loop iterates over it could fail.
        var removeList = ArrayList<Reminder>()
        for (medReminder in fragment.medReminders) {
            if (medReminder.isSelected) {
                removeList.add(medReminder)
                val reminderDoseActionTask = ReminderDoseActionTask(snooze, medReminder, record)
                MangoORM.transact(reminderDoseActionTask)
            } else {
                // Unselected reminders are switched to selected and remain in medReminders.
                medReminder.isSelected = true
            }
        }
        fragment.medReminders.removeAll(removeList)
        // As-needed doses are recorded only when the action records and the total take count is
        // positive.
        if (record && fragment.getTotalTakeCount() > 0) {
            var asNeededRemoveList = ArrayList<Reminder>()
            for (tanMedReminder in fragment.tanMedReminders) {
                // Only reminders with a positive take count produce a dose. For example, a count
                // of 2 records 2.0, while 0 leaves the reminder in the list.
                if (tanMedReminder.takeCount > 0) {
                    asNeededRemoveList.add(tanMedReminder)
                    MangoORM.transact(
                        AsNeededDoseRunnable(
                            tanMedReminder.schedulable,
                            tanMedReminder.takeCount.toDouble(),
                            false
                        )
                    )
                }
            }
            fragment.tanMedReminders.removeAll(asNeededRemoveList)
        }
        // cancel(true) also interrupts the task if it is currently running.
        scheduledTask.cancel(true)
        // Dismissal runs on the UI thread through the fragment's activity, and only after all the
        // list changes above.
        Util.runOnUiThread(ReminderDismissRunnable(fragment, trace), fragment.activity)
    }
}
