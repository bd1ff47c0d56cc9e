/*
 * Shows the survey summary: it sets the activity header to the summary title, binds a
 * SurveySummaryAdapter to a vertical list and fills it with the answer set passed in at
 * construction.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.R
import com.lorvarex.struct.SurveyUserAnswer
import com.lorvarex.ui.activities.SurveyActivity
import com.lorvarex.ui.adapters.SurveySummaryAdapter
import com.lorvarex.viewmodels.SurveyViewModel

/**
 * Lists the answers handed over at construction rather than reading them from the view model.
 * The default lets the system recreate the fragment, with no answers.
 */
class SurveySummaryFragment(private val userAnswers: HashSet<SurveyUserAnswer> = hashSetOf()) : BaseFragment() {
    companion object

    private val layoutId = R.layout.fragment_survey_summary
    private var title = ""
    lateinit var surveyActivity: SurveyActivity

    override fun getTitle(): String = title
    override fun getLayoutResId() = layoutId
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires a SurveyActivity host, because any other activity makes this cast throw.
        this.surveyActivity = activity as SurveyActivity

        requireView().findViewById<RecyclerView>(R.id.summary_recycler_view).adapter = SurveySummaryAdapter()
        requireView().findViewById<RecyclerView>(R.id.summary_recycler_view).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Replaces the question-count text that the question screen writes into the same header.
        surveyActivity.findViewById<TextView>(R.id.survey_header).text = getString(R.string.summary)

        val vm = surveyActivity.getViewModel(SurveyViewModel::class.java)

        // Reads back the adapter set above, and notifyDataSetChanged then redraws every row with
        // the new list.
        val summaryAdapter = requireView().findViewById<RecyclerView>(R.id.summary_recycler_view).adapter as SurveySummaryAdapter
        // A HashSet has no defined iteration order, so the rows need not follow the order in which
        // the questions were answered.
        summaryAdapter.answers = userAnswers.toList()
        summaryAdapter.notifyDataSetChanged()
    }
}
