/*
 * Pairs an icon with a text label for a Schedulable. It chooses the text, then hands the object to
 * IconView.bindItem with clone set to true.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvarex.R
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.util.StringUtil

class IconLabelView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val labelView: TextView
        get() = findViewById(R.id.label)

    private val iconView: IconView
        get() = findViewById(R.id.icon)

    @JvmOverloads
    fun bind(schedulable: Schedulable, label: String?=null) {
        // A SymptomTracker always shows the fixed symptoms string and ignores label; any other
        // type uses label if given, else displayName.
        labelView.text = when (schedulable) {
            is SymptomTracker -> StringUtil.getString(R.string.symptoms)
            else -> label ?: schedulable.displayName
        }
        iconView.bindItem(schedulable, true)
    }
}
