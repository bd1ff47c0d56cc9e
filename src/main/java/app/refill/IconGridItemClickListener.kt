/*
 * Toggles an icon grid item's selected flag on each tap and updates the view to match, so two taps
 * return the item to where it started.
 */
package app.refill

import android.view.View

import com.lorvarex.struct.ValueListItem
import com.lorvarex.ui.views.IconGridItemView

internal class IconGridItemClickListener(val item: ValueListItem,
                                         val view: IconGridItemView) : View.OnClickListener {
    override fun onClick(v: View) {
        item.isSelected = !item.isSelected

        if (item.isSelected) {
            view.showSelected()
        } else {
            view.showUnselected()
        }
    }
}
