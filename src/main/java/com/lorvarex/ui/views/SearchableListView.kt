package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import app.refill.FilterListItemsRunnable

import com.lorvarex.managers.SearchManager
import com.lorvarex.struct.ListItem
import com.lorvarex.struct.ValueListItem
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.util.Util

import java.util.concurrent.Future

class SearchableListView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    lateinit var items: List<ListItem>
    lateinit var filteredItems: List<ListItem>
    private var searchTask: Future<*>? = null
    /**
     * Only ValueListItem entries are searchable; headers and other item kinds are dropped before
     * filtering.
     */
    private fun getSearchableItems(): List<String> {
        return items.filterIsInstance<ValueListItem>()
            .map { it.displayLabel }
    }

    /**
     * cancels any running search, then clears the list for an empty query, otherwise
     * filters the items on a background thread
     */
    internal fun performSearch(input: String) {
        if (input.isEmpty()) {
            searchTask?.cancel(true)
            searchTask = null
            findViewById<SelectableListView>(2131297492).items = emptyList()
        } else {
            // Cancels the previous search, interrupting its thread, before a new one starts for
            // this query.
            searchTask?.cancel(true)
            searchTask = null
            searchTask = Util.submitTask { runFilter(input, this) }
        }
    }

    companion object {
        /**
         * Takes the view explicitly so the background task reaches it only through this argument.
         */
        fun runFilter(input: String, view: SearchableListView) {
            val filteredItems =
                SearchManager.performFiltering(input, view.getSearchableItems())
            val filterRunnable = FilterListItemsRunnable(view, filteredItems)
            // Filtering runs off the main thread and the result is posted back to the UI thread;
            // the view's context must be a BaseActivity or this cast throws.
            // A search cancelled by an empty query has no task left, so its result is not posted.
            Util.runOnUiThread({ if (view.searchTask != null) filterRunnable.run() }, (view.context as BaseActivity))
        }
    }
}
