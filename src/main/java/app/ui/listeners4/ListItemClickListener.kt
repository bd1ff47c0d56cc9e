package app.ui.listeners4

import android.view.View
import com.lorvarex.struct.ValueListItem
import com.lorvarex.ui.views.ListItemView

/**
 * Click listener for when a user taps on a list item.
 *
 * Marks the item as selected and notifies the listener, if any.
 */
class ListItemClickListener(private val item: ValueListItem, private val itemSelectedListener: ListItemView.ItemSelectedListener?)
    : View.OnClickListener {

    override fun onClick(v: View) {
        item.isSelected = true
        itemSelectedListener?.onItemSelected(item, true)
    }
}
