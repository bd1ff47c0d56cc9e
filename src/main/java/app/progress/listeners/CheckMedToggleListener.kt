/*
 * Click handler for a med's checkbox: copies the box's checked state onto the bound item and onto
 * the med at the same position in the adapter's schedule, then recounts the checked meds across
 * that schedule and stores the total.
 */
package app.progress.listeners

import android.view.View
import android.widget.CheckBox
import com.lorvarex.features.progress.models.CheckMed
import com.lorvarex.features.progress.ui.adapters.CheckMedListAdapter

class CheckMedToggleListener(
    private val item: CheckMed,
    private val adapter: CheckMedListAdapter,
    private val position: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        (view as? CheckBox)?.apply {
            item.isChecked.set(isChecked)

            val allItems = adapter.scheduleDetail.meds
            // Position must match the item's index in meds; a null meds list skips this update and
            // leaves the stored count at zero.
            allItems?.get(position)?.isChecked?.set(isChecked)
            var count = 0
            allItems?.forEach {
                if (it.isChecked.get()) count++
            }
            adapter.scheduleDetail.checkedMeds.set(count)
        }
    }
}
