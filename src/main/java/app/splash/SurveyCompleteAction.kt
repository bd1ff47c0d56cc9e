/*
 * Action that finishes a completed survey, both on screen and in app state, in a fixed order.
 */
package app.splash

import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.networking.responses.Survey
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.fragments.SurveyCompleteDialogFragment
import io.reactivex.functions.Action

/**
 * Runs when a survey is finished: shows the completion dialog, removes the survey and refreshes data
 */
class SurveyCompleteAction(val survey: Survey, val activity: BaseActivity) : Action {

    override fun run() {
        // The dialog is given the survey before it is shown.
        val fragment = SurveyCompleteDialogFragment()
        fragment.survey = survey
        fragment.show(activity.supportFragmentManager, "SurveyCompleteDialogFragment")
        // The survey is removed by id, then a data refresh is requested and Refresh is posted to
        // the user's onboarding state; postValue delivers it to observers on the main thread.
        Mango.removeSurvey(survey.id)
        Mango.dataRefresh()
        MangoORM.getUser().getOnboardingStateMutableLiveData().postValue(OnboardingState.Refresh)
    }
}
