/*
 * Adds no behaviour to LinearLayout; it declares only the XML-inflation constructor.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LevelSummaryItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
}
