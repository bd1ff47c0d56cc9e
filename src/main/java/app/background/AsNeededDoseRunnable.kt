/*
 * When run, builds a dose of the given schedulable with an explicit quantity and the current time,
 * adds it to the user's today day, then applies the as-needed flag.
 */
package app.background

import com.lorvarex.domain.Dose
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.interfaces.Schedulable
import org.joda.time.DateTime

class AsNeededDoseRunnable(private val schedulable: Schedulable, private val quantity: Double, private val takeAsNeeded: Boolean) : Runnable {

    override fun run() {
        val dose = Dose(schedulable, quantity, DateTime())
        MangoORM.getUser().todayDay().addDose(dose)
        dose.takeAsNeededTake(takeAsNeeded)
    }
}
