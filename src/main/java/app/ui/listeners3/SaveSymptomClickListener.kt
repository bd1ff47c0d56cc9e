/*
 * Saves a symptom record only when the recorder has scale input, by collecting a sample and taking
 * the dose with it in a transaction.
 */
package app.ui.listeners3

import android.view.View
import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.views.symptoms.RecordSymptomLayout

class SaveSymptomClickListener(
    private val symptomLayout: RecordSymptomLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (symptomLayout.symptomRecorder.hasScaleInput()) {
            // The sample is collected even when the dose below is null.
            val sample = symptomLayout.symptomRecorder.collectSample()

            val dose = symptomLayout.dose
            if (dose != null) {
                MangoORM.transact(TakeDoseTask(symptomLayout, dose, sample))
            }

            // Reports a change even if there was no dose to write.
            symptomLayout.listener.onRecordChanged(true)
        }
    }
}
