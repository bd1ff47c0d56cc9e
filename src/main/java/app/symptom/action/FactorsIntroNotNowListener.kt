package app.symptom.action

import android.view.View
import android.widget.Toast
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.ReminderDialogFragment
import com.lorvarex.ui.fragments.symptoms.FactorsIntroFragment
import com.lorvarex.ui.fragments.symptoms.RecordSymptomTrackerDialogFragment

class FactorsIntroNotNowListener(private val fragment: FactorsIntroFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        Event.log(Event.FactorIntroViewNotNowTapped)

        // DB transaction to save user preference
        val user = MangoORM.getUser()
        // Saves the switch choice and marks the intro seen in one transaction.
        MangoORM.transact(FactorsPromptSaveRunnable(user, fragment))

        // Callback to parent fragment to see how we should proceed
        val parent = fragment.parentFragment
        // Both parent checks run on their own; a parent of neither type only sees this dialog
        // close.
        if (parent is RecordSymptomTrackerDialogFragment) {

            // Clear the factors flag
            parent.factorsShown = false

            // Check to see if the symptom is logged-when-active
            val dose = parent.queuedReminders[0].dose
            // Expects at least one queued reminder; a null dose or null taken counts as not
            // take-as-needed.
            val takenAsNeeded = (dose != null && dose.taken?.isTakeAsNeeded() == true)

            // Show a toast for take-as-needed symptoms
            if (takenAsNeeded) {
                // Uses the application context, since the parent is dismissed right after.
                Toast.makeText(MangoApp.instance, R.string.record_toast_symptom_active_factors_skipped, Toast.LENGTH_LONG).show()
            }

            // Shut down the dialog fragment
            parent.dismiss()
        }

        // Reminders due callback
        if (parent is ReminderDialogFragment) {
            // Drops pending factor reminders before the parent redraws.
            parent.factorReminders.clear()
            parent.factorsIntroShown = false
            parent.updateView()
        }

        // Dismiss the current dialog
        fragment.dismiss()
    }
}
