/*
 * Binds a ValueListItem to a row made of a text label and a CheckBox, as one implementation of
 * ListItemView. bind writes the label and sets the box to item.isSelected. It then attaches an
 * ItemCheckedChangeListener built from the item, the caller's listener and this view, so later
 * toggles made by the user reach that listener.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.facebook.stetho.R
import com.lorvarex.struct.ValueListItem
import app.refill.ItemCheckedChangeListener

class CheckableListItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    ListItemView {
    /**
     * Each call replaces the checkbox listener, so a reused row reports changes only for the item
     * bound to it most recently.
     */
    override fun bind(item: ValueListItem, listener: ListItemView.ItemSelectedListener?) {
        findViewById<AppCompatTextView>(2131297007).text = item.displayLabel
        // Any earlier listener is cleared and isChecked is restored before the listener goes on,
        // so restoring item.isSelected does not fire ItemCheckedChangeListener.
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(null)
        findViewById<CheckBox>(R.id.checkbox).isChecked = item.isSelected
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(
            ItemCheckedChangeListener(
                item,
                listener,
                this
            )
        )
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
