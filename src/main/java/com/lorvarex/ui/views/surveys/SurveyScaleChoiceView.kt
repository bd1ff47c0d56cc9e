/*
 * Shows one point of a scale survey question as a ToggleButton whose label is the choice's value.
 * Like the multiple choice view, it needs initButton before bind and attachListener, bind sets the
 * tag, index-based id and checked state, and check changes go to SurveyScaleCheckListener. Unlike
 * that view, click does nothing.
 */
package com.lorvarex.ui.views.surveys

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ToggleButton
import com.lorvarex.R
import com.lorvarex.networking.responses.SurveyChoice
import com.lorvarex.networking.responses.SurveyQuestion
import app.ui.surveys.listeners.SurveyScaleCheckListener

class SurveyScaleChoiceView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), SurveyChoiceView {

    lateinit var question: SurveyQuestion
    lateinit override var choice: SurveyChoice
    lateinit override var button: CompoundButton

    override val isChecked: Boolean
        get() = button.isChecked

    override fun initButton() {
        // The cast to ToggleButton is relied on in bind, where textOn and textOff are set.
        button = findViewById<View>(R.id.scButton) as ToggleButton
    }

    override fun bind(question: SurveyQuestion, choice: SurveyChoice, checked: Boolean) {
        this.question = question
        this.choice = choice
        tag = "q" + question.id
        // Id is the choice index times 100, so the second point gets 100.
        setId(question.choices.indexOf(choice) * 100)

        (button as ToggleButton).textOff = choice.value.toString()
        (button as ToggleButton).textOn = choice.value.toString()
        // Setting this after attaching the listener would trigger it, while bind alone leaves any
        // listener out.
        button.isChecked = checked
    }

    override fun click() {
        // Scale choices do nothing on a programmatic click
    }

    override fun attachListener() {
        // Only user or isChecked changes reach the scale listener, since click does not toggle the
        // button.
        button.setOnCheckedChangeListener(SurveyScaleCheckListener(this))
    }

    override fun setChoiceChecked(checked: Boolean) {
        button.isChecked = checked
    }

    companion object {
        val defaultId = 0
    }
}
