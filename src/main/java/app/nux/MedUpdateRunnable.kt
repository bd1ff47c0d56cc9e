/*
 * Reports the med's iden to Mango.onMedAddedOrUpdated with the flag true.
 */
package app.nux

import com.lorvarex.domain.Med
import com.lorvarex.globals.Mango

class MedUpdateRunnable(private val med: Med) : Runnable {
    override fun run() {
        Mango.onMedAddedOrUpdated(med.iden, true)
    }
}
