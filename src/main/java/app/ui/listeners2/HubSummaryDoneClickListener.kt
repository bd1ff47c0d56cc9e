/*
 * When the summary's done button is tapped, logs a completion event tagged with the activation
 * code, tells the delegate onboarding is complete, then posts a Refresh onboarding state.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.ui.fragments.HubSummaryFragment

class HubSummaryDoneClickListener(private val fragment: HubSummaryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics(Event.TcOnboardingCompletionDoneTapped).withHubActivationCode(fragment.activationCode).capture()
        fragment.delegate.onComplete()
        // postValue delivers to observers later on the main thread, not synchronously.
        MangoORM.getUser().getOnboardingStateMutableLiveData().postValue(OnboardingState.Refresh)
    }
}
