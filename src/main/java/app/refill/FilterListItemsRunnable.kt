package app.refill

import com.lorvarex.R
import com.lorvarex.struct.ListItem
import com.lorvarex.struct.ValueListItem
import com.lorvarex.ui.views.SearchableListView
import com.lorvarex.ui.views.SelectableListView

import java.util.ArrayList

/**
 * Narrows the searchable view's item list to the entries whose label appears in the search results
 * and shows the result in the inner list view.
 */
internal class FilterListItemsRunnable(val listView: SearchableListView, val results: List<String>) : Runnable {
    override fun run() {
        // Filter out listview based on results
        val items = listView.items
        val filtered = ArrayList<ListItem>()

        // Only ValueListItems are tested. For example, with results ["A"] and items header, A, B,
        // the inner list ends up holding header and A.
        for (item in items) {
            if (item is ValueListItem) {
                if (results.contains(item.displayLabel)) {
                    filtered.add(item)
                }
            } else {
                // items without a value are always kept
                filtered.add(item)
            }
        }

        listView.findViewById<SelectableListView>(R.id.list).items = filtered
    }
}
