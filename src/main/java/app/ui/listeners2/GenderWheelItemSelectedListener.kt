/*
 * Logs each value picked on the gender wheel and has the profile form apply the selection. The
 * picked data and position are not read here.
 */
package app.ui.listeners2

import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.ProfileFormFragment

internal class GenderWheelItemSelectedListener(val fragment: ProfileFormFragment) : WheelPicker.OnItemSelectedListener {
    override fun onItemSelected(picker: WheelPicker, data: Any?, position: Int) {
        Analytics(Event.CreateProfileGenderValueSelected).captureWithoutKiss()
        fragment.applyGenderSelection()
    }
}
