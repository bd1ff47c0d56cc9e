/*
 * Shows a list of strings using a layout resource chosen by the caller. The constructor's viewType
 * is a layout id. getItemViewType returns it for every position, and onCreateViewHolder inflates
 * it. Each bind wraps the row's string in a ValueListItem and hands it to the row's ListItemView.
 */
package com.lorvarex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.struct.ServerImageDefaultPair
import com.lorvarex.struct.ValueListItem
import com.lorvarex.ui.views.ListItemView

/**
 * viewType must be a layout resource whose root is a ListItemView, because it is both inflated and
 * then cast to that type.
 */
class MangoGenericStringAdapter(val viewType: Int): RecyclerView.Adapter<MangoGenericStringAdapter.ViewHolder>() {

    var items: List<String> = emptyList()

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holderView = holder.itemView as ListItemView
        // Each bind creates a new item that starts unselected and has no image. Any selection set
        // on it lasts only until the row is bound again.
        holderView.bind(object : ValueListItem {
            private var selected = false
            // The label is read once, when this object is built, so later changes to items need a
            // rebind to show.
            private val label = items[position]

            override val displayLabel: String
                get() = label

            override var isSelected: Boolean
                get() = selected
                set(value) {
                    selected = value
                }

            override val image: ServerImageDefaultPair?
                get() = null

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
