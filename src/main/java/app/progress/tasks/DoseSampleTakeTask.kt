/*
 * Marks the given dose as taken with the given sample, passing false.
 */
package app.progress.tasks

import com.lorvarex.domain.Dose
import com.lorvarex.domain.Sample

class DoseSampleTakeTask(private val dose: Dose, private val sample: Sample) : Runnable {
    override fun run() {
        dose.take(sample, false)
    }
}
