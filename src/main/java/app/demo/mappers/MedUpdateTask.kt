/*
 * Runnable that reports the med's iden to Mango as added or updated, with false as the third
 * argument.
 */
package app.demo.mappers

import com.lorvarex.domain.Med
import com.lorvarex.globals.Mango

class MedUpdateTask(val med: Med, val isUpdate: Boolean) : Runnable {
    override fun run() {
        Mango.onMedAddedOrUpdated(med.iden, isUpdate, false)
    }
}
