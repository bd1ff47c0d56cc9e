/*
 * Shows one answer of a multiple choice survey question as a CheckBox. initButton finds the box in
 * the inflated layout, bind copies the question and choice into it and sets the tag, id, label and
 * checked state, and attachListener hands check changes to SurveyMultipleChoiceCheckListener.
 * Clicking, checking and relabelling all act on the same button.
 */
package com.lorvarex.ui.views.surveys

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.lorvarex.R
import com.lorvarex.networking.responses.SurveyChoice
import com.lorvarex.networking.responses.SurveyQuestion
import app.ui.surveys.listeners.SurveyMultipleChoiceCheckListener

class SurveyMultipleChoiceView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), SurveyChoiceView {

    lateinit var question: SurveyQuestion
    lateinit override var choice: SurveyChoice
    lateinit override var button: CompoundButton
    var listener: View.OnClickListener? = null

    override val isChecked: Boolean
        get() = button.isChecked

    override fun initButton() {
        // Must run before any other member, as button is lateinit and would throw if read unset.
        button = findViewById<View>(R.id.mcButton) as CheckBox
    }

    override fun bind(question: SurveyQuestion, choice: SurveyChoice, checked: Boolean) {
        this.question = question
        this.choice = choice

        // The tag ties every choice view of one question together; the id is the choice's index
        // times 100, so the third choice gets 200 and a choice not in the list gets -100.
        tag = "q" + question.id
        setId(question.choices.indexOf(choice) * 100)
        button.text = choice.text
        button.isChecked = checked
    }

    override fun click() {
        // Goes through performClick, so the box toggles and the check listener fires just as on a
        // tap.
        button.performClick()
    }

    override fun attachListener() {
        button.setOnCheckedChangeListener(SurveyMultipleChoiceCheckListener(this))
    }

    override fun setChoiceChecked(checked: Boolean) {
        button.isChecked = checked
    }

    fun setText(text: String) {
        button.text = text
    }

    companion object {
        val defaultId = 0
    }
}
