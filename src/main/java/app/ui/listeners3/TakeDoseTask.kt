/*
 * Records a dose as taken with the given sample, picking the as-needed path or the scheduled path
 * by record type.
 */
package app.ui.listeners3

import com.lorvarex.domain.Dose
import com.lorvarex.domain.Sample
import com.lorvarex.ui.views.symptoms.RecordSymptomLayout

class TakeDoseTask(
    private val symptomLayout: RecordSymptomLayout,
    private val dose: Dose,
    private val sample: Sample
) : Runnable {

    override fun run() {
        // True for take-as-needed records; everything else goes through take.
        if (symptomLayout.recordType.isTakeAsNeeded) {
            dose.takeAsNeededTake(sample)
        } else {
            dose.take(sample)
        }
    }
}
