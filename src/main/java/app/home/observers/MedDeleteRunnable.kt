/*
 * Deletes a med from the current user when run: shows a wait dialog, removes the med, toggles the
 * view model's expanded state, persists the change, toggles again, then dismisses the dialog and
 * shows a toast, all in order on the calling thread.
 */
package app.home.observers

import android.widget.Toast

import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.features.home.ui.fragments.TreatmentOverviewCardListFragment
import com.lorvarex.globals.Mango
import com.lorvarex.modals.DialogManager

class MedDeleteRunnable(
        private val treatmentFragment: TreatmentOverviewCardListFragment,
        private val med: Med
) : Runnable {

    /**
     * The body runs with the fragment as receiver, so requireActivity() throws if the fragment is
     * not attached.
     */
    override fun run() = treatmentFragment.run {

        // Display progress
        DialogManager.showWaitDialog(requireActivity())

        with (getViewModel()) {

            // Remove the med
            MangoORM.getUser().removeSchedulable(med)

            // Refresh the view
            toggleExpanded()

            // Persist the change
            Mango.persistToCBL()

            // Refresh the view
            treatmentFragment.getViewModel().toggleExpanded()

            // Done with the progress
            DialogManager.dismissAndShowNext()

            // Alert the user
            Toast.makeText(MangoApp.instance, R.string.med_deleting_toast, Toast.LENGTH_LONG).show()
        }
    }
}
