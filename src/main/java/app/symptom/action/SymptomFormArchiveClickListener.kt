/*
 * Asks for confirmation before removing symptom trackers: with an active tracker it offers
 * archiving, otherwise deletion for the current user. The fragment's isSaving flag gates the
 * click, and each dialog's cancel button hands back a task that works on that flag.
 */
package app.symptom.action

import android.view.View
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.TwoButtonDialog
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

class SymptomFormArchiveClickListener(private val fragment: SymptomFormFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        // isSaving is the busy flag: later taps are ignored until a cancel task resets it.
        if (!fragment.isSaving) {
            // Set before either dialog appears, so taps made while it is open fail the check above
            // and do nothing.
            fragment.isSaving = true

            if (fragment.hasActiveTracker) {
                Event.log(Event.ArchiveSymptomTrackerButtonTapped)

                TwoButtonDialog(fragment.requireContext()).apply {
                    builder.setTitle(R.string.mango)
                    // Back presses and outside taps do not close the dialog, leaving its two
                    // buttons as the way out.
                    builder.setCancelable(false)
                    builder.setMessage(R.string.symptom_form_archive_dialog_text)

                    setPositiveButtonRes(R.string.ok, ArchiveSymptomTrackerTask(fragment))
                    setNegativeButtonRes(android.R.string.cancel, ClearSavingFlagTask(fragment))

                    show()
                }

            } else {
                Event.log(Event.DeleteSymptomTrackersButtonTapped)

                // Fetched now and passed to the delete task, which runs only if OK is tapped.
                val user = MangoORM.getUser()

                TwoButtonDialog(fragment.requireContext()).apply {
                    builder.setTitle(R.string.mango)
                    builder.setCancelable(false)
                    builder.setMessage(R.string.symptom_form_delete_dialog_text)

                    setPositiveButtonRes(R.string.ok, DeleteSymptomTrackersTask(fragment, user))
                    // The delete path resets the flag with SymptomFormResetFlagRunnable, while the
                    // archive path uses ClearSavingFlagTask.
                    setNegativeButtonRes(android.R.string.cancel, SymptomFormResetFlagRunnable(fragment))

                    show()
                }

            }
        }
    }
}
