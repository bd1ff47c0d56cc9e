package com.lorvarex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.listeners.SurveyChoiceClickListener

import com.lorvarex.R
import com.lorvarex.networking.responses.SurveyChoice
import com.lorvarex.networking.responses.SurveyQuestion
import com.lorvarex.ui.views.surveys.SurveyChoiceView

/**
 * This adapter populates the choices that the user can select from on a survey question.
 *
 * This class keeps track of which item was selected.
 */
class SurveyQuestionAdapter(val question: SurveyQuestion, val listener: SurveyChoiceView.SurveyChoiceTappedListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Each item view sends its taps to this adapter's onClick, which passes them on to the choice
     * view.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(this@SurveyQuestionAdapter)
        }
    }

    /** The current position of the selected view. */
    var selectedPosition: Int?  = null

    /** A reference to the view that is currently selected. */
    var selectedView: SurveyChoiceView? = null

    /** The list of choices that can be selected. */
    var choices: List<SurveyChoice> = listOf()

    override fun getItemCount(): Int = choices.size

    /**
     * The layout resource id is also the view type, so onCreateViewHolder can inflate it directly.
     * Scale questions use the circle layout for every choice.
     */
    override fun getItemViewType(position: Int): Int = if (question.isScale()) R.layout.view_survey_choice_circle else R.layout.view_survey_choice

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val choiceView = viewHolder.itemView as SurveyChoiceView
        val choice = choices[position]
        // A null selectedPosition means no row is drawn as selected.
        choiceView.bind(question, choice, selectedPosition == position)

        // Remember the view of the selected item.
        if (selectedPosition == position) selectedView = viewHolder.itemView as SurveyChoiceView

        // The button listener is set on every bind because the view may have been recycled from
        // another choice.
        choiceView.button.setOnClickListener(SurveyChoiceClickListener(this, choiceView))
    }

    /**
     * Forwards a tap on the item view to its [SurveyChoiceView].
     */
    override fun onClick(v: View?) {
        // Only item views created in onCreateViewHolder register this listener, and all of them
        // are SurveyChoiceView.
        val surveyChoiceView = v as SurveyChoiceView
        surveyChoiceView.click()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The root of the inflated layout must be a SurveyChoiceView, or this cast throws.
        val itemView = inflater.inflate(viewType, parent, false) as SurveyChoiceView
        itemView.initButton()
        itemView.attachListener()
        return object : ViewHolder(itemView as View) { val choiceView = itemView }
    }
}
