/*
 * Displays a list of CardItem entries, taking each row's layout from the item itself and giving
 * every row a click listener that holds the item and this adapter; BaseAdapter gets no item
 * callback listener.
 */
package com.lorvarex.features.home.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import com.lorvarex.R
import app.home.cards.clicks.CardItemClickListener

import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.ui.adapters.BaseAdapter

class CardItemsAdapter(
    val items: MutableList<CardItem>
): BaseAdapter<CardItem>(
    null
) {
    override fun getLayoutId(position: Int): Int {
        // Items without a cardItemLayout use the horizontal card layout.
        return items[position].cardItemLayout?.layoutResId ?: R.layout.fragment_home_card_produce_recipe_horizontal_card_item
    }

    fun getItemForPosition(position: Int): Any {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = items[position]

        viewHolder.itemView.setOnClickListener(CardItemClickListener(item, this))

        viewHolder.bind(item)
    }
}
