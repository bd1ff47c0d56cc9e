package app.listeners.cards

import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.views.cards.SurveyCardView

/**
 * Runnable when a user taps the cancel button, indicating that the user
 * does not want to skip the survey after tapping skip. This will simply
 * log some analytics.
 */
class SurveySkipCancelRunnable(private val surveyCard: SurveyCardView) : Runnable {

    override fun run() {
        Analytics(Event.SurveyCardSkipWarningCancelTapped)
            .withSurveyID(surveyCard.survey.id)
            .captureWithoutKiss()
    }
}
