/*
 * On a click, when the form is not already saving, shows a confirmation dialog that cannot be
 * cancelled by tapping outside it. Its positive button runs SaveEditedMedRunnable with the current
 * user, and its cancel button runs ResetBusyFlagRunnable to clear isSaving. After the dialog is
 * shown, the listener triggers Mango.dataRefresh().
 */
package app.med.action

import android.view.View
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.modals.TwoButtonDialog
import com.lorvarex.ui.fragments.meds.MedFormFragment

class ArchiveMedClickListener(private val medFormFragment: MedFormFragment) : View.OnClickListener {
    override fun onClick(v: View?) = with(medFormFragment) {

        // While isSaving is true the click does nothing, so no dialog and no refresh happen.
        if (!isSaving) {
            val user = MangoORM.getUser()
            with(TwoButtonDialog(requireContext())){
                builder.setTitle(R.string.i_see_a_doctor)
                builder.setCancelable(false)
                builder.setMessage(R.string.archive_confirmation)
                setPositiveButtonRes(R.string.yes_exclamation, SaveEditedMedRunnable(medFormFragment, user))
                setNegativeButtonRes(android.R.string.cancel, ResetBusyFlagRunnable(medFormFragment))
                show()
            }
            Mango.dataRefresh()
        }
    }
}
