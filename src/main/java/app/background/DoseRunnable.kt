/*
 * Like the quantity variant but with no quantity: builds a dose at the current time, adds it to
 * today's day, then applies the as-needed flag.
 */
package app.background

import com.lorvarex.domain.Dose
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.interfaces.Schedulable
import org.joda.time.DateTime

class DoseRunnable(private val schedulable: Schedulable, private val takeAsNeeded: Boolean) : Runnable {

    override fun run() {
        val dose = Dose(schedulable, DateTime())
        MangoORM.getUser().todayDay().addDose(dose)
        dose.takeAsNeededTake(takeAsNeeded)
    }
}
