package app.symptom.action

import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import com.lorvarex.R
import com.lorvarex.struct.Symptom
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment
import com.lorvarex.ui.views.SymptomItemFormView

/**
 * A class for deleting a symptom from a list of symptoms.
 */
class RemoveSymptomMenuItemListener(
    val fragment: SymptomFormFragment,
    private val symptom: Symptom,
    private val popupMenu: PopupMenu
) : PopupMenu.OnMenuItemClickListener {
    /**
     * Removes a symptom from the list of symptoms (called when a popup menu item is clicked)
     * @param menuItem The clicked menu item
     * @return If the event was handled
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Only item id 1 removes a symptom. Any other item just dismisses the popup and is still
        // reported as handled.
        when (menuItem.itemId) {
            // "remove" menu item
            1 -> {
                // The index is read before removal, because removal would shift it.
                val index: Int = fragment.symptoms.indexOf(symptom)

                fragment.symptoms.remove(symptom)
                // Queuing the symptom here makes a later save archive its tracker instead of
                // editing it.
                fragment.pendingSymptoms.add(symptom)

                // Rows sit one child after their symptom index. For example, symptom 0 is child 1.
                fragment.requireView().findViewById<LinearLayout>(R.id.symptom_menu_items)
                    .removeViewAt(index + 1)

                // hide the border of the row that is now last
                val lastRow: View? = fragment.requireView()
                    .findViewById<LinearLayout>(R.id.symptom_menu_items)
                    .getChildAt(
                        fragment.requireView()
                            .findViewById<LinearLayout>(R.id.symptom_menu_items).childCount - 1
                    )

                // The last child may not be a symptom row. In that case no border is hidden.
                if (lastRow is SymptomItemFormView) {
                    lastRow.findViewById<View>(R.id.symptom_form_content_border).visibility =
                        View.GONE
                }
            }
        }

        popupMenu.dismiss()
        return true
    }
}
