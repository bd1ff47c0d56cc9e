/*
 * On a click, logs the dose-strength tap and moves focus to the dose-strength field, unless that
 * field already has focus.
 */
package app.med.action

import android.view.View
import android.widget.EditText
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.meds.MedFormFragment

class DoseStrengthClickListener(private val medFormFragment: MedFormFragment): View.OnClickListener{
    override fun onClick(v: View?) = with(medFormFragment){
        // The fragment's view must exist and contain this EditText, or the cast throws.
        if (!(view?.findViewById<View>(R.id.add_new_med_dosage_edittext) as EditText).hasFocus()){
            Event.log(Event.DoseStrengthButtonTapped)
            focusDoseStrength()
        }
    }
}
