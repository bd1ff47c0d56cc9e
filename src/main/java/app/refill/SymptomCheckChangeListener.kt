/*
 * On a check change, reports the view's symptom to its listener together with the button's current
 * selected flag, then sets the checkbox's selected flag to the opposite value.
 */
package app.refill

import android.widget.CheckBox
import android.widget.CompoundButton

import com.facebook.stetho.R
import com.lorvarex.ui.views.SymptomItemView

internal class SymptomCheckChangeListener(private val view: SymptomItemView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val currentState = buttonView!!.isSelected

        view.listener.onSymptomSelected(view.symptom, currentState)

        view.findViewById<CheckBox>(R.id.checkbox).isSelected = !currentState
    }

}
