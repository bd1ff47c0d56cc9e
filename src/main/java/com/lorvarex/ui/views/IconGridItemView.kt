/*
 * Renders one selectable grid cell for a ValueListItem. bind sets the label, loads or clears the
 * image through Picasso, and draws the dimmed or normal look from item.isSelected. A click flips
 * that flag on the item object itself and redraws, so the selection state lives in the item,
 * shared with whoever owns the list.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.lorvarex.R
import com.lorvarex.struct.ValueListItem
import com.squareup.picasso.Picasso

class IconGridItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ListItemView {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Each child view is looked up by id on every access, so these properties resolve only once
     * the layout's children exist.
     */
    private val imageView: ImageView
        get() = findViewById(R.id.itemImage)

    private val labelView: AppCompatTextView
        get() = findViewById(R.id.itemLabel)

    private val checkCircleView: ImageView
        get() = findViewById(R.id.checkCircle)

    override fun bind(item: ValueListItem, listener: ListItemView.ItemSelectedListener?) {
        labelView.text = item.displayLabel

        if (item.isSelected) {
            showSelected()
        } else {
            showUnselected()
        }

        val image = item.image
        if (image != null) {
            // The placeholder shows until Picasso finishes loading the URL. A null image cancels
            // any pending load and clears the view.
            Picasso.get()
                .load(image.imageUrl)
                .placeholder(image.defaultResId)
                .into(imageView)
        } else {
            // Cancelling stops an earlier Picasso load into this reused view from finishing later
            // and drawing the wrong image.
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
        }

        // Toggles the item's selection and shows it
        setOnClickListener {
            item.isSelected = !item.isSelected
            if (item.isSelected) {
                showSelected()
            } else {
                showUnselected()
            }
        }
    }

    /**
     * Selected and unselected differ only in alpha and the check circle: 0.3 with the circle
     * shown, or 1 with it gone.
     */
    fun showUnselected() {
        imageView.alpha = 1f
        labelView.alpha = 1f
        checkCircleView.visibility = View.GONE
    }

    fun showSelected() {
        imageView.alpha = 0.3f
        labelView.alpha = 0.3f
        checkCircleView.visibility = View.VISIBLE
    }
}
