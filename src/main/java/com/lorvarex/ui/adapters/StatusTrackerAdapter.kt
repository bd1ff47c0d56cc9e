package com.lorvarex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvarex.R
import com.lorvarex.struct.StatusTrackerItem
import com.lorvarex.ui.views.StatusTrackerItemView

/**
 * This adapter populates the explanations for the Status Tracker.
 *
 * This adapter includes a child click listener in order to properly handle turning off the
 * currently expanded [StatusTrackerItemView], so that only one item is expanded at a time.
 */
class StatusTrackerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Every holder ever created is kept, so selectStatus can restyle rows that are already on
     * screen without waiting for a rebind.
     */
    private val holders = arrayListOf<ViewHolder>()

    var items: List<StatusTrackerItem> = listOf()
    /**
     * Null makes every row tappable in onBindViewHolder. The default of 0 leaves only the first
     * row tappable until a status is selected.
     */
    var selectedIndex: Int? = 0
    var selectedStatus: String? = null
    var selectedItemView: StatusTrackerItemView? = null

    /**
     * Selects the item with the given status: items up to it become tappable and it is expanded.
     * If no item has the status, the index is -1 and no item is tappable.
     */
    fun selectStatus(type: String) {
        selectedStatus = type
        selectedIndex = items.indexOfFirst { item ->
            item.status == type
        }

        holders.forEach { holder ->
            val i = holder.adapterPosition
            if (i == RecyclerView.NO_POSITION) return@forEach
            val view = holder.itemView as StatusTrackerItemView
            // When indexOfFirst finds no match it returns -1, so this is false for every holder.
            if (i <= selectedIndex!!) {
                view.applyClickableStyle(true)
            } else {
                view.applyClickableStyle(false)
            }
            if (i == selectedIndex) {
                // The previously expanded view collapses before the new one expands, so at most
                // one row stays expanded.
                selectedItemView?.collapseIfExpanded()
                if (!view.expanded) view.expand()
                selectedItemView = view
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as StatusTrackerItemView

        val isTappable = selectedIndex == null || position <= selectedIndex!!
        val title = items[position].status
        val description = items[position].description

        view.findViewById<TextView>(R.id.txtTitle).text = title
        view.findViewById<TextView>(R.id.txtDescription).text = description

        view.applyClickableStyle(isTappable)

        // Automatically expand the currently selected item.
        if (items[position].status == selectedStatus) {
            // Binding the selected status refreshes the index, so later binds style their rows
            // against the right position.
            selectedIndex = position
            selectedItemView?.collapseIfExpanded()

            if (!view.expanded) view.expand()
            selectedItemView = view
        } else {
            view.collapseIfExpanded()
        }

        // The listener is set again on every bind because a recycled view may now show a different
        // item.
        view.listener = object : StatusItemClickListener {
            override fun onStatusItemClick() {
                selectedItemView?.collapseIfExpanded()
                selectedItemView = view
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.view_status_tracker_item, parent, false)
        return ViewHolder(itemView).apply {
            holders.add(this)
            // Once there is a holder for every item, the pending selection is applied to them.
            // Holders are matched to item indices by their current adapter position.
            selectedStatus?.let { status ->
                if (holders.size == items.size) selectStatus(status)
            }
        }
    }

    interface StatusItemClickListener {
        fun onStatusItemClick()
    }
}
