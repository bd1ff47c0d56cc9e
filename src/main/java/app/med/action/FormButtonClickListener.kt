/*
 * Logs the form-button tap, toggles choice group 1 on the form, and then passes the click to
 * onClickOutsideFrequency.
 */
package app.med.action

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.meds.MedFormFragment

class FormButtonClickListener(private val medFormFragment: MedFormFragment) : View.OnClickListener {
    override fun onClick(view: View) = with(medFormFragment) {

        Event.log(Event.FormButtonTapped)
        toggleChoices(1)
        onClickOutsideFrequency(view)
    }
}
