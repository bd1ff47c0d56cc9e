package app.symptom.action

import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

/**
 * A class which clears the saving flag of the form.
 */
class ClearSavingFlagTask(private val fragment: SymptomFormFragment) : Runnable {
    /**
     * Actual implementation of this runnable
     */
    override fun run() {
        // Clearing the flag lets SymptomFormSaveListener accept the next save tap.
        fragment.isSaving = false
    }
}
