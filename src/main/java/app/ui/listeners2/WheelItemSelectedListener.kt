/*
 * Forwards a wheel picker selection to the verification fragment as a month choice, passing the
 * selected item and its position.
 */
package app.ui.listeners2

import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.ui.fragments.HubVerificationFragment

class WheelItemSelectedListener(hubVerificationFragment: HubVerificationFragment) : WheelPicker.OnItemSelectedListener {
    private val hubVerificationFragment: HubVerificationFragment = hubVerificationFragment

    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
        hubVerificationFragment.onMonthSelected(data, position)
        // The label refresh comes after onMonthSelected so it can reflect the month just chosen.
        hubVerificationFragment.updateBirthdayLabel()
    }
}
