/*
 * Toggles an inline day summary row in the progress history list. A tap first removes any summary
 * that is open, then either just closes it when the tapped row sits directly above it, or inserts
 * a new summary under the tapped row. The adapter's lastInsertedIndex holds the open summary's
 * position, or NO_POSITION when none is open.
 */
package app.progress.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.lorvarex.features.progress.ui.adapters.ProgressHistoryAdapter
import com.lorvarex.struct.DaySummary

class DaySummaryRemoveListener(private val adapter: ProgressHistoryAdapter,
                               private val item: DaySummary): View.OnClickListener {

    override fun onClick(p0: View?) {
        // Read before the removal, so this index still counts an open summary above the tapped
        // row.
        val itemIndex = adapter.items.indexOf(item)
        //remove summary at last inserted index
        if (adapter.lastInsertedIndex != NO_POSITION) {
            adapter.items.removeAt(adapter.lastInsertedIndex)
            adapter.notifyItemRemoved(adapter.lastInsertedIndex)
        }

        //tapping the item right above the open summary only closes it
        if (itemIndex == adapter.lastInsertedIndex - 1) {
            adapter.lastInsertedIndex = NO_POSITION
        } else {
            var position = itemIndex + 1

            // Example: summary open at 4 and row 6 tapped; after the removal the row sits at 5, so
            // inserting at 6 puts the summary right below it.
            if (adapter.lastInsertedIndex != NO_POSITION && itemIndex >= adapter.lastInsertedIndex) {
                position = itemIndex
            }
            adapter.insertDaySummary(item, position)
        }
    }
}
