/*
 * Contract for views bound to a ValueListItem, with an optional listener for selection changes.
 */
package com.lorvarex.ui.views

import com.lorvarex.struct.ValueListItem

interface ListItemView {
    interface ItemSelectedListener {
        fun onItemSelected(item: ValueListItem, isSelected: Boolean)
    }

    fun bind(item: ValueListItem, listener: ItemSelectedListener? = null)
}
