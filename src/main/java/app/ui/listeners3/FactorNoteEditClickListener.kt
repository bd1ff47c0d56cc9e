/*
 * Logs a tap event, then opens a text-edit dialog fragment seeded with the layout's current note
 * and a factor-note hint.
 */
package app.ui.listeners3

import android.view.View
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.fragments.dialog.EditTextDialogFragment
import com.lorvarex.ui.views.symptoms.RecordFactorLayout
import com.lorvarex.util.StringUtil

class FactorNoteEditClickListener(
    private val factorLayout: RecordFactorLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Logged before the dialog opens, so the event is recorded even if showing fails.
        Event.log(Event.FactorRecordModalNoteTapped)

        val dialog = EditTextDialogFragment.newInstance(factorLayout, factorLayout.note, StringUtil.getString(R.string.factor_note_hint))
        // The layout's context must be a BaseActivity; any other context throws ClassCastException
        // here.
        val activity = factorLayout.context as BaseActivity
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
    }
}
