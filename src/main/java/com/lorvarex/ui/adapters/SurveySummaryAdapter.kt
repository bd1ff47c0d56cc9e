package com.lorvarex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvarex.R
import com.lorvarex.struct.SurveyUserAnswer
import com.lorvarex.ui.views.SurveyAnswerView
import com.lorvarex.ui.views.SvgImageView

/**
 * This adapter builds out the list of questions and responses of a completed survey.
 *
 * This page gives the user an overview of the questions that they've answered on the survey, so
 * this page does not include any selection, just text.
 */
class SurveySummaryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** This is the list of questions that are shown on the summary page. */
    var answers: List<SurveyUserAnswer> = listOf()

    override fun getItemCount(): Int = answers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val answerView = holder.itemView as SurveyAnswerView
        val question = answers[position].question
        val choice = answers[position].choice

        // Only the first row shows the done image and the completed label. The else branch hides
        // them again, since a recycled view may have shown them.
        if (position == 0) {
            answerView.findViewById<SvgImageView>(R.id.imageDone).visibility = View.VISIBLE
            answerView.findViewById<TextView>(R.id.txtCompleted).visibility = View.VISIBLE
        } else {
            answerView.findViewById<SvgImageView>(R.id.imageDone).visibility = View.GONE
            answerView.findViewById<TextView>(R.id.txtCompleted).visibility = View.GONE
        }

        // Numbering is 1-based, so position 2 is shown as "3. " followed by the question text.
        answerView.findViewById<TextView>(R.id.txtQuestion).text = String.format("%d. %s", position + 1, question.text)
        answerView.findViewById<TextView>(R.id.txtAnswer).text = choice.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The root of the layout must be a SurveyAnswerView, or this cast throws.
        val itemView = inflater.inflate(R.layout.view_survey_answer, parent, false) as SurveyAnswerView
        // A plain holder is enough because binding looks up its child views on every call.
        return object : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {}
    }
}
