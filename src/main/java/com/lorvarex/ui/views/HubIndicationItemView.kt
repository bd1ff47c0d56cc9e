/*
 * ListItemView row whose bind writes the item's displayLabel into its indicationLabel text view
 * and does nothing else.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.lorvarex.R
import com.lorvarex.struct.ValueListItem

class HubIndicationItemView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), ListItemView {
    override fun bind(item: ValueListItem, listener: ListItemView.ItemSelectedListener?) {
        findViewById<TextView>(R.id.indicationLabel).text = item.displayLabel
    }
}
