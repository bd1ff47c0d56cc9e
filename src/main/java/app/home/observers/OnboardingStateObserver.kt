/*
 * Rebuilds the legacy card list on every onboarding state change. The new state, even null, is
 * never inspected.
 */
package app.home.observers

import androidx.lifecycle.Observer
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment
import com.lorvarex.globals.enums.community.OnboardingState

internal class OnboardingStateObserver(private val fragment: LegacyCardListFragment) : Observer<OnboardingState> {

    override fun onChanged(state: OnboardingState?) {
        fragment.refreshCards()
    }
}
