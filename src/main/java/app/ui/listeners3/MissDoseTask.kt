/*
 * Marks one dose as missed when the runnable is executed.
 */
package app.ui.listeners3

import com.lorvarex.domain.Dose

class MissDoseTask(
    private val dose: Dose
) : Runnable {

    override fun run() {
        dose.miss()
    }
}
