/*
 * Reverts a taken dose and, for days before today, also removes the dose from its day.
 */
package app.ui.listeners3

import com.lorvarex.domain.Dose
import org.joda.time.LocalDate

class UntakeDoseTask(
    private val dose: Dose
) : Runnable {

    override fun run() {
        dose.untake()
        // The day must have a date or the !! throws; a dose on today or a later day stays
        // attached.
        if (dose.day.getDate()!!.isBefore(LocalDate())) {
            dose.day.removeDose(dose)
        }
    }
}
