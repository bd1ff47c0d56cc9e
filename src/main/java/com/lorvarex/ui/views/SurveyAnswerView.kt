/*
 * Declares an empty ConstraintLayout subclass that can be inflated from XML with attributes.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class SurveyAnswerView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
}
