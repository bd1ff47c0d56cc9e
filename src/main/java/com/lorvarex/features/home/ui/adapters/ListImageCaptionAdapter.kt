/*
 * Shows only the images whose showObservable is true, recomputing that filtered list on every
 * count, lookup and bind, so positions refer to visible images; each row gets a click listener
 * holding its image.
 */
package com.lorvarex.features.home.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import com.lorvarex.R
import app.home.cards.clicks.CardImageClickListener

import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.ui.adapters.BaseAdapter

class ListImageCaptionAdapter(val images: MutableList<CardImage>): BaseAdapter<CardImage>(
    null
) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.view_item_card_image
    }

    fun getItemForPosition(position: Int): Any {
        return getVisibleImages()[position]
    }

    override fun getItemCount(): Int {
        return getVisibleImages().size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = getVisibleImages()[position]

        viewHolder.itemView.setOnClickListener(CardImageClickListener(item))

        viewHolder.bind(item)
    }

    fun getVisibleImages(): List<CardImage> {
        // With A shown, B hidden and C shown, position 1 is C.
        return images.filter { it.showObservable.get() }
    }
}
