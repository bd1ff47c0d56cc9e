/*
 * Toggles the frequency input panel. If the panel is not GONE, it is hidden. Otherwise the
 * reminder helper is refreshed, the form scrolls to the panel, and both wheel pickers are hidden.
 * In either case the click ends with onClickOutsideFrequency.
 */
package app.med.action

import android.view.View
import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.meds.MedFormFragment

class FrequencyTypeClickListener(private val medFormFragment: MedFormFragment) : View.OnClickListener {
    override fun onClick(view: View) = with(medFormFragment) {

        Event.log(Event.AddmedFrequencyTypeTapped)

        // VISIBLE and INVISIBLE both count as shown here, so either one leads to hiding.
        if (frequencyInputLayout.visibility != View.GONE) frequencyInputLayout.visibility = View.GONE
        else {
            reminderHelper.refresh()
            scrollToView(frequencyInputLayout)

            (medFormFragment.view?.findViewById<View>(R.id.add_med_wheel) as WheelPicker).visibility = View.GONE
            (medFormFragment.view?.findViewById<View>(R.id.add_med_center_view) as WheelPicker).visibility = View.GONE
        }

        onClickOutsideFrequency(view)
    }
}
