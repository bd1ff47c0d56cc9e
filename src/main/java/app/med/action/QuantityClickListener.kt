/*
 * On a click, logs the quantity tap and focuses the quantity-remaining field, unless that field
 * already has focus.
 */
package app.med.action

import android.view.View
import android.widget.EditText
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.meds.MedFormFragment

class QuantityClickListener(private val medFormFragment: MedFormFragment) : View.OnClickListener {
    override fun onClick(v: View?) = with(medFormFragment) {
        // The fragment's view must exist and contain this EditText, or the cast throws.
        if (!(view?.findViewById<View>(R.id.add_new_med_quantity_remaining_edittext) as EditText).hasFocus()){
            Event.log(Event.QtyButtonTapped)
            focusQuantity()
        }
    }
}
