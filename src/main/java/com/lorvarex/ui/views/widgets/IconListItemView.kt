/*
 * Fills a list row from a ValueListItem: the label text, an image that Picasso loads with a
 * placeholder resource, and a click listener built from the item and the selection listener.
 */
package com.lorvarex.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.ui.listeners4.ListItemClickListener
import com.lorvarex.R
import com.lorvarex.struct.ValueListItem
import com.lorvarex.ui.views.ListItemView
import com.squareup.picasso.Picasso

class IconListItemView (context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ListItemView {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun bind(item: ValueListItem, itemSelectedListener: ListItemView.ItemSelectedListener?) {
        val label = findViewById<AppCompatTextView>(R.id.list_item_text_view)
        label.text = item.displayLabel

        // With no image any pending load for the image view is cancelled and the view is cleared.
        val image = item.image
        val imageView = findViewById<ImageView>(R.id.list_item_image)
        if (image != null) {
            Picasso.get()
                .load(image.imageUrl)
                .placeholder(image.defaultResId)
                .into(imageView);
        } else {
            // Picasso loads into the view asynchronously, so a load started by an earlier bind
            // could otherwise finish later and put an old image in a row that has none.
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
        }

        // Replaces the listener set by any earlier bind.
        this.setOnClickListener(ListItemClickListener(item, itemSelectedListener))
    }
}
