/*
 * A LinearLayout subclass that adds no behaviour of its own.
 */
package com.lorvarex.ui.views.symptoms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class FactorListItemView (context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
}
