/*
 * Shows one survey question inside SurveyActivity and writes every answer the user gives into the
 * activity's SurveyViewModel. onViewCreated attaches a text watcher, updates the activity's
 * progress header and looks up any stored answer for this question. It then shows one of three
 * inputs chosen by question type: a free-text field, a horizontal equal-width scale or a vertical
 * choice list. The scale and the list share one SurveyQuestionAdapter whose tap listener records
 * or removes answers, while the text field reports through the watcher. A stored answer is
 * restored into the chosen input and recorded again.
 */
package com.lorvarex.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.SurveyQuestionErrorObserver
import com.lorvarex.R
import com.lorvarex.networking.responses.SurveyChoice
import com.lorvarex.networking.responses.SurveyQuestion
import com.lorvarex.struct.SurveyUserAnswer
import com.lorvarex.ui.activities.SurveyActivity
import com.lorvarex.ui.adapters.SurveyQuestionAdapter
import com.lorvarex.ui.views.surveys.SurveyChoiceView
import com.lorvarex.viewmodels.SurveyViewModel

/**
 * Shows one survey question and picks the text, scale or multiple-choice layout from its type;
 * every answer is recorded in the host activity's SurveyViewModel. The default lets the system
 * recreate the fragment, with an empty question.
 */
open class SurveyQuestionFragment(private val question: SurveyQuestion = SurveyQuestion()) : BaseFragment() {
    companion object

    private val layoutId = R.layout.fragment_survey_question
    /**
     * Never reassigned here, so getTitle always returns an empty string.
     */
    private var title = ""
    /**
     * Both lateinit fields are assigned in onViewCreated, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var surveyActivity: SurveyActivity
    lateinit var viewModel: SurveyViewModel
    /**
     * Turns each edit of the free-text field into a SurveyChoice that carries only the text, and
     * records it for this fragment's question.
     */
    private val textInputWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) { }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Skips a callback that reports nothing removed and nothing inserted at offset 0; a
            // deletion still gets through because before is then above zero.
            if(count == 0 && start == 0 && before == 0) { return }
            // This also handles the case where the person entered text, then cleared it
            val newAnswer = SurveyChoice()
            newAnswer.text = s.toString()
            viewModel.recordAnswer(newAnswer, question)
        }
    }

    override fun getTitle(): String = title
    override fun getLayoutResId() = layoutId
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hosting by SurveyActivity is a precondition, since any other activity makes this cast
        // throw.
        this.surveyActivity = activity as SurveyActivity

        // The watcher is attached before viewModel is assigned, but it reads viewModel only when
        // the text changes, and in this method that happens only after the assignment.
        requireView().findViewById<EditText>(R.id.survey_question_text_input)
                .addTextChangedListener(textInputWatcher)

        viewModel = surveyActivity.getViewModel(SurveyViewModel::class.java)
        // Get updated title text
        surveyActivity.findViewById<TextView>(R.id.survey_header).text = getString(R.string.survey_questions__x_out_of_y, viewModel.questionIndex + 1, viewModel.questions.size)

        // If answer for this question exists, grab it
        var ans: SurveyChoice? = viewModel.findAnswerChoice(question)
        // Get question text
        requireView().findViewById<TextView>(R.id.survey_question_text).text = question.text
        // Only the scale and multiple-choice branches use this adapter. A tap on a blank choice is
        // ignored, a checked tap records the choice, and an unchecked tap clears answerText and
        // removes this question's answer entry.
        val adapter = SurveyQuestionAdapter(question, object: SurveyChoiceView.SurveyChoiceTappedListener {
            override fun onChoiceTapped(checked: Boolean, tappedAnswer: SurveyChoice, question: SurveyQuestion) {
                if (!tappedAnswer.text.isBlank()) {
                    if (checked) {
                        viewModel.recordAnswer(tappedAnswer, question)
                    } else {
                        // Null out the text input value, as the user un-selected the checkbox
                        viewModel.answerText.postValue(null)
                        viewModel.userAnswers.remove(SurveyUserAnswer(question, SurveyChoice()))
                    }
                }
            }
        })
        // The checks run in order and the first matching type wins; a question that matches none
        // leaves every input at its layout's default visibility.
        when {
            question.isTextInput() -> {
                requireView().findViewById<EditText>(R.id.survey_question_text_input).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.survey_question_range_scroller_layout).visibility = View.GONE
                // If an answer for this question exist, preset it in the views
                if (ans != null && !ans.text.isBlank()) {
                    // setText fires textInputWatcher with a non-zero count, so the restored text
                    // is recorded there and then once more on the next line.
                    requireView().findViewById<EditText>(R.id.survey_question_text_input).setText(ans.text)
                    // Record the answer
                    viewModel.recordAnswer(ans, question)
                }
            }
            question.isScale() -> {
                requireView().findViewById<EditText>(R.id.survey_question_text_input).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.survey_question_range_scroller_layout).visibility = View.VISIBLE
                // Only the scale input observes answerText, and the observer is tied to the view
                // lifecycle, so it stops when the view is destroyed.
                viewModel.answerText.observe(viewLifecycleOwner, SurveyQuestionErrorObserver(this@SurveyQuestionFragment))
                requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view_scroller).adapter = adapter
                requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view_scroller).layoutManager =
                        object : LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
                            override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
                                val lp = RecyclerView.LayoutParams(c, attrs)
                                // Each item gets an equal share of the list width, so a 1000 px
                                // list with 5 choices gives each item 200 px and the whole scale
                                // fits on screen.
                                lp.width = width / getItemCount()
                                return lp
                            }
                            override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
                                val layoutParams = super.generateLayoutParams(lp)
                                layoutParams.width = width / getItemCount()
                                return layoutParams
                            }
                            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                                val lp = super.generateDefaultLayoutParams()
                                lp.width = width / getItemCount()
                                return lp
                            }

                            // Scrolling is turned off because the equal-width items already fill
                            // the row.
                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }
                        }
                // Reads back the adapter set above, then loads the question's choices and redraws
                // every row.
                val scalerAdapter = requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view_scroller).adapter as SurveyQuestionAdapter
                scalerAdapter.choices = question.choices
                scalerAdapter.notifyDataSetChanged()
                if(ans != null) {
                    val scrollerAdapter = requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view_scroller).adapter as SurveyQuestionAdapter
                    // Value of the answer chosen needs to be faked as the list of answers always starts at 0
                    // 3 = 2
                    scrollerAdapter.selectedPosition = ans.value-1
                    viewModel.recordAnswer(ans, question)
                }
            }
            question.isMultipleChoice() -> {
                requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view).adapter = adapter
                requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                val adapter = requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view).adapter as SurveyQuestionAdapter
                adapter.choices = question.choices
                adapter.notifyDataSetChanged()

                requireView().findViewById<EditText>(R.id.survey_question_text_input).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.survey_question_range_scroller_layout).visibility = View.GONE

                if(ans != null) {
                    val viewAdapter = requireView().findViewById<RecyclerView>(R.id.survey_question_recycler_view).adapter as SurveyQuestionAdapter
                    // Stored values start at 1 while rows start at 0, so a value of 1 selects the
                    // first row.
                    viewAdapter.selectedPosition = ans.value-1
                    viewModel.recordAnswer(ans, question)
                }
            }
        }
    }
}
