/*
 * Lists MedScheduled items in rows that all use one layout, reading each row's data straight from
 * items. Binding attaches a MedItemClickListener built from the row's item and this adapter, then
 * hands the item to the holder.
 */
package com.lorvarex.features.vallanex.ui.adapters

import com.lorvarex.R
import com.lorvarex.features.vallanex.domain.MedScheduled
import com.lorvarex.ui.adapters.BaseAdapter
import app.vallanex.ui.listeners.MedItemClickListener

class MedListAdapter(val items: MutableList<MedScheduled>, onItemCallbackListener: BaseAdapter.OnItemCallbackListener<MedScheduled>) :
    BaseAdapter<MedScheduled>(onItemCallbackListener) {

    fun getItemForPosition(position: Int): Any {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The click listener is replaced on every bind, so a recycled row never keeps the previous
     * item's listener.
     */
    override fun onBindViewHolder(holder: BaseAdapter.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.setOnClickListener(MedItemClickListener(item, this))
        holder.bind(item)
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.view_pre_pop_med_item
    }
}
