package app.med.action

import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.User
import com.lorvarex.ui.fragments.meds.MedFormFragment

/**
 * Yes button of the archive confirmation: the form's values are saved onto the original med, which
 * is archived (ArchiveMedRunnable), and the form closes.
 */
class SaveEditedMedRunnable(private val medFormFragment: MedFormFragment, private val user: User) : Runnable {
    override fun run() {
        MangoORM.transact(ArchiveMedRunnable(medFormFragment))
        medFormFragment.isSaving = false
        medFormFragment.closeForm()
    }
}
