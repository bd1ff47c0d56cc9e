/*
 * Stores the year picked on the verification wheel as the fragment's birth year and refreshes the
 * birthday label. The cast throws if the item is not an Int.
 */
package app.ui.listeners2

import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.ui.fragments.HubVerificationFragment

class HubVerificationWheelItemSelectedListener(private val fragment: HubVerificationFragment) : WheelPicker.OnItemSelectedListener {
    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
        fragment.birthYear = data as Int
        fragment.updateBirthdayLabel()
    }
}
