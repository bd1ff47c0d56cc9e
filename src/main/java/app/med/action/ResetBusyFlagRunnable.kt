/*
 * Clears the form's isSaving flag, so ArchiveMedClickListener accepts its next click again.
 */
package app.med.action

import com.lorvarex.ui.fragments.meds.MedFormFragment

class ResetBusyFlagRunnable(private val medFormFragment: MedFormFragment) : Runnable {
    override fun run() {
        medFormFragment.isSaving = false
    }
}
