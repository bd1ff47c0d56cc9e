/*
 * Copies a checkbox's checked state into its list item and then tells the optional selection
 * listener. When no listener is given, only the item is updated.
 */
package app.refill

import android.widget.CompoundButton

import com.lorvarex.struct.ValueListItem
import com.lorvarex.ui.views.CheckableListItemView
import com.lorvarex.ui.views.ListItemView

class ItemCheckedChangeListener(val item: ValueListItem,
                                val listener: ListItemView.ItemSelectedListener?,
                                val view: CheckableListItemView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The item is updated before the listener runs, so the listener reads the new value.
        item.isSelected = isChecked
        listener?.onItemSelected(item, isChecked)
    }
}
