/*
 * Writes the chosen factor keys to the dose's sample and encrypts the current note into it when
 * there is one.
 */
package app.ui.listeners3

import com.lorvarex.ui.views.symptoms.RecordFactorLayout

class SaveFactorKeysTask(
    private val factorLayout: RecordFactorLayout,
    private val selectedFactorKeys: List<String>
) : Runnable {

    override fun run() {
        factorLayout.dose.sample.factorKeys = selectedFactorKeys

        val note = factorLayout.note
        // A null note leaves the stored note untouched rather than clearing it.
        if (note != null) {
            factorLayout.dose.sample.encryptAndSetNote(note)
        }
    }
}
