/*
 * Bridges WheelPicker to data binding: each item selection notifies the inverse binding listener,
 * ignoring picker, data and position.
 */
package app.ui.binding

import androidx.databinding.InverseBindingListener
import com.aigestudio.wheelpicker.WheelPicker

class WheelPickerChangeListener(
    val listener: InverseBindingListener,
) : WheelPicker.OnItemSelectedListener {
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        listener.onChange()
    }
}
