/*
 * Empties the dose sample's factor keys and clears both its plain and encrypted note.
 */
package app.ui.listeners3

import com.lorvarex.ui.views.symptoms.RecordFactorLayout

class ClearFactorDataTask(
    private val factorLayout: RecordFactorLayout
) : Runnable {

    /**
     * It runs through MangoORM.transact from the clear-button listener.
     */
    override fun run() {
        factorLayout.dose.sample.factorKeys = emptyList()
        factorLayout.dose.sample.note = null
        factorLayout.dose.sample.encryptedNote = null
    }
}
