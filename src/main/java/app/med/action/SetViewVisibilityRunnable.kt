/*
 * Calls Util.showKeyboard with the form's frequency text field and false. The field is null when
 * the fragment has no view.
 */
package app.med.action

import android.view.View
import com.lorvarex.R
import com.lorvarex.ui.fragments.meds.MedFormFragment
import com.lorvarex.util.Util

class SetViewVisibilityRunnable(private val medFormFragment: MedFormFragment) : Runnable {
    override fun run() = Util.showKeyboard(medFormFragment.view?.findViewById<View>(R.id.add_new_med_frequency_edittext), false)
}
