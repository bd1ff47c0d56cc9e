/*
 * Adds nothing to ConstraintLayout beyond the constructor used when inflating from XML.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class PhoneListHeaderView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
}
