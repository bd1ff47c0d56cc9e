/*
 * A ConstraintLayout with no added behaviour, only a companion constant DEFAULT_VALUE of zero.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class PhoneLineItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
