/*
 * Builds one response for each answered or optional question, checks the count against the
 * question list, and then either sends the responses to the server or shows a warning toast.
 * Analytics events record the tap, the result of the check and the sending of the request.
 */
package app.splash

import android.view.View
import android.widget.Toast
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.DialogManager
import com.lorvarex.networking.requests.SurveyQuestionResponse
import com.lorvarex.networking.requests.SurveyResponseRequest
import com.lorvarex.ui.activities.SurveyActivity
import com.lorvarex.ui.activities.SurveySubmitCallback
import app.networking.callbacks.ErrorToastConsumer
import app.networking.callbacks.SurveyResponseConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Collects the user's answers and submits them to the server.
 * Shows a toast instead if not all required questions were answered.
 */
class SurveySubmitClickListener(val activity: SurveyActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        Analytics(Event.SurveySubmitTapped).withSurveyID(activity.survey.id).captureWithoutKiss()
        val questionResponses = ArrayList<SurveyQuestionResponse>()
        // This throws if the view model has no question list; if a question has several answers,
        // only the first match is used.
        for (question in activity.viewModel.questions!!) {
            val userAnswer = activity.viewModel.userAnswers.find { it.question.id == question.id }
            val choice = userAnswer?.choice
            if (choice != null) {
                // Text-input questions send the choice text, and all others send the choice id in
                // a one-item list.
                if (question.isTextInput()) {
                    questionResponses.add(SurveyQuestionResponse(question, choice.text))
                } else {
                    questionResponses.add(SurveyQuestionResponse(question, listOf(choice.id)))
                }
            } else if (!question.required) {
                // optional question left unanswered
                questionResponses.add(SurveyQuestionResponse(question, true))
            }
        }
        // Only a required unanswered question adds nothing, so a short count means one was missed:
        // five questions with one required left blank give four responses and the toast. Without
        // canFinish, the count is compared with the survey's own question list.
        val requiredQuestionsAnswered = if (activity.viewModel.canFinish) {
            activity.viewModel.questions!!.size == questionResponses.size
        } else {
            activity.survey.questions!!.size == questionResponses.size
        }
        Analytics(if (requiredQuestionsAnswered) Event.SurveySubmitComplete else Event.SurveySubmitNotComplete).withSurveyID(activity.survey.id).captureWithoutKiss()
        if (requiredQuestionsAnswered) {
            val apiClient = MangoApp.instance.component.apiClient
            val survey = activity.survey
            val callback = SurveySubmitCallback(activity)
            DialogManager.showWaitDialog(activity)
            val request = SurveyResponseRequest(questionResponses)
            // The wait dialog is already showing; the call runs on the io scheduler and is
            // observed on the main thread, where the consumers handle success and error.
            apiClient.service.sendSurveyResponses(apiClient.getAuthorizationHeader(), survey.id, request)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SurveyResponseConsumer(callback, activity), ErrorToastConsumer(activity))
            // This event is logged as soon as the request is subscribed, before any reply arrives.
            Analytics(Event.SurveySubmittedToServer).withSurveyID(activity.survey.id).captureWithoutKiss()
        } else {
            Toast.makeText(activity, R.string.Hubble_Required_Data_No_Warning, Toast.LENGTH_LONG).show()
        }
    }
}
