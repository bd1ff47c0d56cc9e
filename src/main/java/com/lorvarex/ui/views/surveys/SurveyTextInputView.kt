/*
 * Wraps a free text survey answer, reading the typed text from the layout's edit field on demand.
 */
package com.lorvarex.ui.views.surveys

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import com.lorvarex.R
import com.lorvarex.networking.responses.SurveyQuestion

class SurveyTextInputView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var question: SurveyQuestion

    /**
     * Read anew each time from the R.id.edittext field, so it always reflects what is currently
     * typed.
     */
    val text: String
        get() = (findViewById<View>(R.id.edittext) as AppCompatEditText).text.toString()
}
