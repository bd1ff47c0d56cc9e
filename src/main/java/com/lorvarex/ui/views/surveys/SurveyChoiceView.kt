/*
 * Contract shared by the survey choice views, which wrap one CompoundButton per answer to a
 * SurveyQuestion and bind it to a SurveyChoice. Callers are expected to call initButton before
 * bind and attachListener, since those use the button.
 */
package com.lorvarex.ui.views.surveys

import android.widget.CompoundButton
import com.lorvarex.networking.responses.SurveyChoice
import com.lorvarex.networking.responses.SurveyQuestion

interface SurveyChoiceView {

    val choice: SurveyChoice

    val button: CompoundButton

    val isChecked: Boolean

    /**
     * Reports a tapped choice together with its question and the new checked state.
     */
    interface SurveyChoiceTappedListener {
        fun onChoiceTapped(isChecked: Boolean, choice: SurveyChoice, question: SurveyQuestion)
    }

    fun initButton()

    fun bind(question: SurveyQuestion, choice: SurveyChoice, checked: Boolean)

    fun click()

    fun attachListener()

    fun setChoiceChecked(checked: Boolean)
}
