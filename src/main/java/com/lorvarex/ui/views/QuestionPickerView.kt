/*
 * Declares an empty LinearLayout subclass that can be inflated from XML with attributes.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class QuestionPickerView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
}
