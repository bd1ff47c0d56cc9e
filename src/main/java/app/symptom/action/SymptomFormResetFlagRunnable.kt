/*
 * Clears the form's isSaving flag, so the archive or delete button accepts taps again.
 */
package app.symptom.action

import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

class SymptomFormResetFlagRunnable(private val fragment: SymptomFormFragment): Runnable {
    override fun run() {
        fragment.isSaving = false
    }
}
