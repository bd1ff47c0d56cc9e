/*
 * Runs a survey one question per screen, with SurveyViewModel holding the question list, the
 * current index, the active question and the user's answers. onCreate loads the survey named by
 * the intent, sets up the view model and shows the first question. The buttons get click listener
 * objects built with this activity. When canFinish is set, the question list grows as choices
 * point to follow-up questions and shrinks again on back. After the last question, a summary
 * fragment lists every answer. surveySubmitSuccess then grants rewards and returns the survey id
 * to the caller, while answers survive pauses in Session.
 */
package com.lorvarex.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.splash.SurveyBadgeAwarder
import app.splash.SurveyCancelClickListener
import app.splash.SurveyChoiceObserver
import app.splash.SurveyPrimaryClickListener
import app.splash.SurveyRewardApplier
import app.splash.SurveySecondaryClickListener
import app.splash.SurveyBackClickListener
import app.splash.SurveyTertiaryClickListener
import app.splash.SurveySubmitClickListener
import app.splash.SurveyToastRunnable
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.networking.responses.Survey
import com.lorvarex.networking.responses.SurveyChoice
import com.lorvarex.networking.responses.SurveyQuestion
import com.lorvarex.struct.Session
import com.lorvarex.struct.SurveyUserAnswer
import com.lorvarex.ui.fragments.SurveyQuestionFragment
import com.lorvarex.ui.fragments.SurveySummaryFragment
import com.lorvarex.util.Util
import com.lorvarex.viewmodels.SurveyViewModel

class SurveyActivity : BaseActivity() {
	override val contentLayoutId: Int = R.layout.activity_survey
	override val fragmentLayoutView: ViewGroup by lazy { findViewById<FrameLayout>(R.id.survey_content) }
	override val coordinatorLayout: CoordinatorLayout by lazy { findViewById<CoordinatorLayout>(R.id.notifications_container) }
	override val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

	/**
	 * Ordered questions set in onCreate; navigation reads and changes viewModel.questions instead.
	 */
	lateinit var questions: List<SurveyQuestion>
	lateinit var survey: Survey
	lateinit var viewModel: SurveyViewModel

	// Called once the survey responses were submitted.
	fun surveySubmitSuccess() {
		val user = MangoORM.getUser()
		// The badge is granted only if the user lacks it, but the reward is applied on every
		// success; the result intent carries survey_id back before the activity closes.
		if (!MangoORM.getUser().hasBadge(BadgeIcon.Survey)) {
			MangoORM.transact(SurveyBadgeAwarder(user))
		}
		MangoORM.transact(SurveyRewardApplier(user))
		val intent = Intent()
		intent.putExtra("survey_id", survey.id)
		setResult(Activity.RESULT_OK, intent)
		finish()
	}

	override fun initViews() {
		// Pops every back-stack entry synchronously, so no earlier fragment stays behind the
		// questions.
		while (supportFragmentManager.backStackEntryCount > 0) {
			supportFragmentManager.popBackStackImmediate()
		}
	}

	override fun setFragmentWithAnimation(fragment: Fragment, requestedAnimation: Int) {
		displayFragment(fragment, requestedAnimation, false)
	}

	override fun initLayout() {
		supportFragmentManager.popBackStack()
	}

	override val shouldShowToolbar: Boolean get() = supportFragmentManager.popBackStackImmediate()

	fun setupNextButton() {
		// On the final question the next button completes instead of advancing, with its own
		// listener and label.
		findViewById<Button>(R.id.next_button).setOnClickListener(SurveySecondaryClickListener(this))
		findViewById<Button>(R.id.next_button).text = getString(R.string.complete)
	}

	fun showNextQuestion() {
		Util.hideKeyboard(findViewById<FrameLayout>(R.id.survey_content))
		val responses: HashSet<SurveyUserAnswer>
		val curQuestion = viewModel.activeQuestion
		val choice = viewModel.findAnswerChoice(curQuestion)

		// A required question with no chosen answer shows a toast and stays put; optional
		// questions can be skipped.
		if (choice == null && curQuestion.required) {
			Util.runOnUiThread(SurveyToastRunnable(this), this)
			return
		}

		// branching surveys only advance here once they are complete, otherwise the
		// next question is looked up below
		if (!viewModel.canFinish || viewModel.isSurveyComplete()) viewModel.advance(false)

		// The next question is looked up by id and appended, so viewModel.questions holds only the
		// path taken; if the id finds no question, nothing changes on screen.
		if (viewModel.canFinish && !viewModel.isSurveyComplete()) {
			// the selected choice decides the next question, else the question's own follow up
			val nextId: String? = when {
				viewModel.selectedChoice.value?.nextQuestionId != null -> viewModel.selectedChoice.value?.nextQuestionId
				viewModel.activeQuestion.nextQuestionId != null -> viewModel.activeQuestion.nextQuestionId
				else -> null
			}

			val nextQuestion = survey.questions[nextId]

			if (nextQuestion != null) {
				viewModel.questions.add(nextQuestion)
				viewModel.advance(false)
				// Reaching the end of the path turns the next button into the complete button
				// before the question is shown.
				if (viewModel.isSurveyComplete()) setupNextButton()
				showQuestion(viewModel.activeQuestion)
			}
		} else if (viewModel.questionIndex + 1 == viewModel.questions.size) {
			setupNextButton()
			showQuestion(viewModel.activeQuestion)
		} else if (viewModel.isFinished()) {
			// Summary step: the next button now submits.
			findViewById<Button>(R.id.next_button).setOnClickListener(SurveySubmitClickListener(this))
			// collect questions and answers for the survey summary
			with(viewModel) {
				responses = HashSet()
				val unanswered = SurveyChoice()
				unanswered.text = getString(R.string.survey_summary_answer_not_selected)
				// questions without a user answer are listed as not selected
				for (q in this.questions) {
					val answer = SurveyUserAnswer(q, unanswered)
					// contains depends on SurveyUserAnswer equality; each question without a
					// matching answer gets the not-selected placeholder.
					if (!userAnswers.contains(answer)) responses.add(answer)
				}

				if (viewModel.canFinish) {
					this.questions.forEachIndexed { i, q ->
						val answer = userAnswers.firstOrNull { it.question.id == q.id }
						if (answer != null) {
							// order is rewritten to the position on the path taken, for example a
							// question reached third gets order 2.
							answer.question.order = i
							responses.add(answer)
						}
					}
				} else {
					responses.addAll(userAnswers)
				}

			}

			findViewById<Button>(R.id.back_button).visibility = View.VISIBLE
			// The back button stays visible so the user can leave the summary.
			this.presentFragment(SurveySummaryFragment(responses))
		} else {
			showQuestion(viewModel.activeQuestion)
		}
	}

	fun showQuestion(question: SurveyQuestion) {
		// There is nothing to go back to from the first question; onBackPressed finishes the
		// activity there.
		if (viewModel.isFirstQuestion()) {
			findViewById<Button>(R.id.back_button).visibility = View.INVISIBLE
		} else {
			findViewById<Button>(R.id.back_button).visibility = View.VISIBLE
		}

		// Forward moves present a new fragment; after a back press isNewQuestion is false, so the
		// animated swap is used.
		if (viewModel.isNewQuestion) {
			presentFragment(SurveyQuestionFragment(question))
		} else {
			setFragmentWithAnimation(SurveyQuestionFragment(question), 4)
		}
	}

	override fun onBackPressed() {
		Util.hideKeyboard(findViewById<FrameLayout>(R.id.survey_content))

		// Leaving the summary restores that step's listener; leaving the last question resets the
		// label from complete to next; a back press on the first question closes the activity.
		if (viewModel.isFinished()) {
			findViewById<Button>(R.id.next_button).setOnClickListener(SurveyTertiaryClickListener(this))
		} else if (viewModel.questionIndex + 1 == viewModel.questions.size) {
			findViewById<Button>(R.id.next_button).text = getString(R.string.next)
		} else if (viewModel.isFirstQuestion()) {
			finish()
		}


		if (viewModel.questionIndex > 0) {
			// Example: path [A, B, C] at index 2; removing C leaves [A, B], and index 1 makes B
			// active again, so the next forward step can pick another branch.
			if (viewModel.canFinish && !viewModel.isFinished()) {
				// survey is conditional and along the way we may have introduced
				// new questions that we need to remove from list.
				viewModel.questions.removeLast()
				viewModel.activeQuestion = viewModel.questions.last()
			}
			viewModel.isNewQuestion = false
			--viewModel.questionIndex
			viewModel.activeQuestion = viewModel.questions[viewModel.questionIndex]
		}
		super.onBackPressed()

		// Hidden again once the step back lands on the first question.
		if (viewModel.isFirstQuestion()) {
			findViewById<Button>(R.id.back_button).visibility = View.INVISIBLE
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(contentLayoutId)

		setSupportActionBar(toolbar)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setHomeButtonEnabled(true)

		// -1 is used when the intent has no id; the !! below throws if no survey matches.
		val surveyId = intent.getIntExtra("survey_id", -1)
		this.survey = Mango.getSurvey(surveyId)!!
		this.questions = this.survey.orderQuestions()

		findViewById<Button>(R.id.next_button).setOnClickListener(SurveyPrimaryClickListener(this))
		findViewById<Button>(R.id.back_button).setOnClickListener(SurveyBackClickListener(this))
		findViewById<Button>(R.id.cancel_button).setOnClickListener(SurveyCancelClickListener(this))

		supportActionBar?.setDisplayHomeAsUpEnabled(false)

		this.viewModel = getViewModel(SurveyViewModel::class.java)

		this.viewModel.let {
			it.surveys.value = survey
			it.questions = survey.orderQuestions()

			val q = it.questions.firstOrNull()?.nextQuestionId
			// canFinish is true only for a non-empty survey whose first question names no
			// follow-up; it selects the path-building branches in showNextQuestion and
			// onBackPressed.
			it.canFinish = (q == null && survey.questions.size > 0)

			// Answers that onPause saved under the survey id string are restored, so a reopened
			// survey keeps them.
			val answers = Session.surveyUserAnswers[survey.id.toString()]
			if (answers != null) it.userAnswers = answers
			// Advances onto the first question only while the index is still -1, so an index
			// already set is kept.
			if (it.questionIndex == -1) it.advance(true)
		}

		showQuestion(viewModel.activeQuestion)

		// Choice changes go to SurveyChoiceObserver together with this activity.
		this.viewModel.selectedChoice.observe(this, SurveyChoiceObserver(this))
	}

	override fun onPause() {
		val s = viewModel.surveys.value
		// Saved under the same key onCreate reads them from.
		if (s != null) Session.surveyUserAnswers.put(s.id.toString(), viewModel.userAnswers)
		super.onPause()
	}

	companion object
}
