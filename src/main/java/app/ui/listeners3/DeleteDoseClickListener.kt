/*
 * Handles the delete button on a symptom record: outside edit mode it marks the dose as missed,
 * then it always tells the listener the record is unchanged.
 */
package app.ui.listeners3

import android.view.View
import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.views.symptoms.RecordSymptomLayout

class DeleteDoseClickListener(
    private val symptomLayout: RecordSymptomLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        // In edit mode the dose is left as is and only the listener call below runs.
        if (!symptomLayout.recordType.isEdit) {
            val dose = symptomLayout.dose
            if (dose != null) {
                MangoORM.transact(MissDoseTask(dose))
            }
        }

        symptomLayout.listener.onRecordChanged(false)
    }
}
