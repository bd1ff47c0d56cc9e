package app.symptom.action

import android.view.View
import com.lorvarex.globals.enums.RecordType
import com.lorvarex.struct.Reminder
import com.lorvarex.ui.fragments.symptoms.RecordSymptomTrackerDialogFragment
import com.lorvarex.ui.fragments.symptoms.SymptomDetailFragment
import org.joda.time.DateTime

class SymptomDetailRecordClickListener(private val fragment: SymptomDetailFragment): View.OnClickListener {
    override fun onClick(view: View?) {

        // Create a reminder at the current time for each tracker
        val trackers = fragment.allSymptomTrackers
        // No trackers gives an empty queue; each reminder takes its own current time.
        var reminders = trackers.map { Reminder(it, DateTime()) }
        // addAll copies into the queue, so removing queued reminders later leaves initialReminders
        // intact.
        reminders = reminders.toList()

        // Build the record dialog
        val dialog = RecordSymptomTrackerDialogFragment()
        dialog.initialReminders = reminders

        // Add all the reminders to the queue
        dialog.queuedReminders.addAll(reminders)

        // Reminders are for take as needed actions
        dialog.recordType = RecordType.TakeAsNeeded

        // Present the dialog
        dialog.show(fragment.parentFragmentManager, fragment.tag)
    }
}
