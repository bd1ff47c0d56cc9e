/*
 * Runs after the user confirms deletion: it un-takes the layout's dose, reports the record as
 * unchanged and shows a long toast.
 */
package app.ui.listeners3

import android.widget.Toast
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.views.symptoms.RecordSymptomLayout

class DeleteDoseAfterConfirmTask(
    private val symptomLayout: RecordSymptomLayout
) : Runnable {

    override fun run() {
        val dose = symptomLayout.dose
        // With no dose, nothing is written, but the callback and toast still fire.
        if (dose != null) {
            MangoORM.transact(UntakeDoseTask(dose))
        }
        // Passes false, the same value used by the cancel and miss paths.
        symptomLayout.listener.onRecordChanged(false)
        Toast.makeText(symptomLayout.context, R.string.note_was_deleted, Toast.LENGTH_LONG).show()
    }
}
