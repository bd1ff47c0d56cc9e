/*
 * Opens a two-button warning dialog asking whether to delete the note.
 */
package app.ui.listeners3

import android.view.View
import com.lorvarex.R
import com.lorvarex.modals.TwoButtonDialog
import com.lorvarex.ui.views.symptoms.RecordSymptomLayout

class DeleteSymptomDialogClickListener(
    private val symptomLayout: RecordSymptomLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = TwoButtonDialog(symptomLayout.context)
        dialog.builder.setTitle(R.string.title_warning)
        dialog.builder.setMessage(R.string.delete_note)
        // Deletion happens only if the OK button is pressed; dismissing the dialog changes
        // nothing.
        dialog.setOkButton(DeleteDoseAfterConfirmTask(symptomLayout))
        dialog.show()
    }
}
