/*
 * Forwards each text change, trimmed, to the searchable list view's search; the before and after
 * hooks do nothing.
 */
package com.lorvarex.ui.views

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val searchableListView: SearchableListView) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Intentionally blank
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence returns early and no search runs; whitespace-only text trims to empty,
        // which clears the list.
        val filterText: String = charSequence?.toString()?.trim() ?: return
        searchableListView.performSearch(filterText)
    }

    override fun afterTextChanged(editable: Editable?) {
        // Intentionally blank
    }
}
