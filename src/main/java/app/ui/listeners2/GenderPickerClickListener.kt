/*
 * Toggles the picker frame on the profile form that holds the gender wheel. Each tap hides the
 * keyboard and clears focus from the name field. If the frame is showing, the current selection is
 * applied and the frame is hidden. Otherwise the wheel is set to the stored gender, the selection
 * is applied and the frame is shown.
 */
package app.ui.listeners2

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.ProfileFormFragment
import com.lorvarex.util.Util

internal class GenderPickerClickListener(val fragment: ProfileFormFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Util.hideKeyboard(fragment.view?.findViewById(R.id.nameFieldId))
        fragment.view?.findViewById<EditText>(R.id.nameFieldId)!!.clearFocus()
        // The frame's visibility is the only toggle state, and each lookup here throws if the
        // fragment has no view.
        if (fragment.view?.findViewById<FrameLayout>(R.id.neighborFrameId)!!.visibility == View.VISIBLE) {
            fragment.applyGenderSelection()
            fragment.view?.findViewById<FrameLayout>(R.id.neighborFrameId)!!.visibility = View.GONE
        } else {
            Analytics(Event.CreateProfileGenderPickerOpened).captureWithoutKiss()
            // Position 0 of the wheel means no gender chosen
            fragment.view?.findViewById<WheelPicker>(R.id.gender_wheel)!!.selectedItemPosition = (fragment.gender?.ordinal ?: -1) + 1
            fragment.applyGenderSelection()
            fragment.view?.findViewById<FrameLayout>(R.id.neighborFrameId)!!.visibility = View.VISIBLE
        }
    }
}
