package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.facebook.stetho.R
import com.lorvarex.struct.ValueListItem
import app.refill.ItemCheckedChangeListener

/**
 * List row that shows an item's label and mirrors its selection in a checkbox.
 */
class CheckableListItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    ListItemView {
    override fun bind(item: ValueListItem, listener: ListItemView.ItemSelectedListener?) {
        findViewById<AppCompatTextView>(2131297007).text = item.displayLabel
        // The listener goes on before isChecked is set, so restoring item.isSelected fires
        // ItemCheckedChangeListener whenever it differs from the box's current state.
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(
            ItemCheckedChangeListener(
                item,
                listener,
                this
            )
        )
        findViewById<CheckBox>(R.id.checkbox).isChecked = item.isSelected
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
