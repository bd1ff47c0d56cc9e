/*
 * Handles the outcome of declining a survey. On success it removes the top survey, advances the
 * dialog queue and sets the user's onboarding state to Refresh. On error it logs the survey id and
 * only advances the dialog queue.
 */
package com.lorvarex.ui.views.cards

import android.util.Log
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.managers.SurveyResponseCallback
import com.lorvarex.modals.DialogManager

class SurveyDeclineCallback(private val surveyCard: SurveyCardView) : SurveyResponseCallback() {
    override fun onError(error: Throwable) {
        Log.e("SurveyDeclineCallback", "declining survey ${surveyCard.survey.id}", error)
        DialogManager.dismissAndShowNext()
    }

    override fun onComplete() {
        // Removing the top survey makes the next one first for firstSurvey.
        Mango.removeTopSurvey()
        DialogManager.dismissAndShowNext()
        MangoORM.getUser().setOnboardingState(OnboardingState.Refresh)
    }
}
