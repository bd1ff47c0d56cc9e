/*
 * Hides the soft keyboard for the form's frequency text field. The lookup passes null when the
 * fragment has no view.
 */
package app.med.action

import android.view.View
import com.lorvarex.R
import com.lorvarex.ui.fragments.meds.MedFormFragment
import com.lorvarex.util.Util

class HideViewRunnable(private val medFormFragment: MedFormFragment) : Runnable {
    override fun run() = Util.hideKeyboard(medFormFragment.view?.findViewById<View>(R.id.add_new_med_frequency_edittext))
}
