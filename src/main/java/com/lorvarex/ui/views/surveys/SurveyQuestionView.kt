/*
 * A text view subclass used to show a survey question's text, with no behaviour of its own.
 */
package com.lorvarex.ui.views.surveys

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SurveyQuestionView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    companion object
}
