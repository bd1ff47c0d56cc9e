/*
 * Stores the wheel picker's selected item as the fragment's day of month, then refreshes the
 * birthday label.
 */
package app.ui.listeners2

import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.ui.fragments.HubVerificationFragment

class VerificationWheelSelectedListener(
    private val fragment: HubVerificationFragment
) : WheelPicker.OnItemSelectedListener {

    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        // The cast throws unless the selected data is a non-null Int.
        fragment.dayOfMonth = data as Int
        fragment.updateBirthdayLabel()
    }
}
