/*
 * Shows a list of plain text lines, one string per row. Each row is inflated from a fixed layout,
 * and its text view is filled with texts[position].
 */
package com.lorvarex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.R
import com.lorvarex.ui.views.cards.HubProgramOverviewItemView

class HubOverviewAdapter: RecyclerView.Adapter<HubOverviewAdapter.ViewHolder>() {
    /**
     * Reassigning this list does not notify the adapter by itself.
     */
    var texts: List<String> = emptyList()

    override fun getItemCount(): Int {
        return texts.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row layout root must be a HubProgramOverviewItemView, or binding throws
        // ClassCastException.
        val holderView = holder.itemView as HubProgramOverviewItemView
        holderView.findViewById<TextView>(R.id.hub_program_overview_item_text).text = texts[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.hub_program_overview_item_line, parent, false))
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
