/*
 * Records a take for a checked med: an existing dose is taken directly; otherwise, a new as-needed
 * dose is created now with the checked quantity.
 */
package app.progress.tasks

import com.lorvarex.domain.Dose
import com.lorvarex.features.progress.models.CheckMed
import org.joda.time.DateTime

class CheckMedTakeTask(private val checkedMed: CheckMed) : Runnable {
    override fun run() {
        when (val dose = checkedMed.dose) {
            null -> {
                Dose(checkedMed.med, DateTime()).apply {
                    quantity = checkedMed.quantity.get()
                    takeAsNeededTake(false)
                }
            }
            else -> dose.take(false)
        }
    }
}
