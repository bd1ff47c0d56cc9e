package app.listeners.cards

import com.lorvarex.MangoApp
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.DialogManager
import com.lorvarex.networking.requests.SurveyResponseRequest
import com.lorvarex.ui.views.cards.SurveyCardView
import com.lorvarex.ui.views.cards.SurveyDeclineCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.networking.callbacks.SurveyCompleteConsumer
import app.networking.callbacks.SurveyErrorConsumer

/**
 * Runnable when a user confirms skipping the survey after tapping skip.
 * Logs some analytics and sends a skipped response for the survey.
 */
class SurveySkipConfirmRunnable(private val surveyCard: SurveyCardView) : Runnable {

    override fun run() {
        Analytics(Event.SurveyCardSkipWarningConfirmTapped)
            .withSurveyID(surveyCard.survey.id)
            .captureWithoutKiss()

        val apiClient = MangoApp.instance.component.apiClient
        val context = surveyCard.mainActivity
        val survey = surveyCard.survey
        val callback = SurveyDeclineCallback(surveyCard)

        DialogManager.showWaitDialog(context)
        val surveyId = survey.id
        // Response that only marks the survey as skipped
        val request = SurveyResponseRequest(true)
        apiClient.service.sendSurveyResponses(apiClient.getAuthorizationHeader(), surveyId, request)!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SurveyCompleteConsumer(callback), SurveyErrorConsumer(callback))
    }
}
