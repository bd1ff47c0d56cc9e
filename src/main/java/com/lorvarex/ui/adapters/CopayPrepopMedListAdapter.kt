/*
 * Lists PrepopItem entries using one data-binding layout for every position. Each bind attaches a
 * PrepopItemClickListener for the row's item, built around this adapter.
 */
package com.lorvarex.ui.adapters

import app.ui.listeners.PrepopItemClickListener
import com.lorvarex.R
import com.lorvarex.struct.PrepopItem

public class CopayPrepopMedListAdapter(onItemCallbackListener: BaseAdapter.OnItemCallbackListener<PrepopItem>?) :
    BaseAdapter<PrepopItem>(onItemCallbackListener) {


    /**
     * Replacing this list does not notify the adapter by itself.
     */
    var items: List<PrepopItem> = listOf<PrepopItem>()


    override fun getLayoutId(position: Int) = R.layout.view_copay_prepop_item

    /**
     * Indexes items directly, so an out-of-range position throws IndexOutOfBoundsException.
     */
    fun getItemForPosition(position: Int) = items[position]

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: BaseAdapter.ViewHolder, position: Int) {
        val item = items[position]
        // A new listener is set on every bind, because a recycled holder must point at its current
        // item rather than the one it showed before.
        holder.itemView.setOnClickListener(PrepopItemClickListener(item, this))
        holder.bind(item)
    }
}
