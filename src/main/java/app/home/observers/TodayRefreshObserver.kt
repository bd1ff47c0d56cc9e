/*
 * Reloads the Today cards when onboarding reports Refresh while the fragment is started or
 * resumed. The adapter's card list is cleared, loadCards runs, and the current filtered partner
 * messages are added back.
 */
package app.home.observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.lorvarex.features.home.ui.fragments.TodayFragment
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.managers.PartnerProgramManager

internal class TodayRefreshObserver(private val fragment: TodayFragment) : Observer<OnboardingState> {

    override fun onChanged(state: OnboardingState?) {
        val lifecycleState = fragment.lifecycle.currentState
        // Emissions that arrive before the fragment is started, or with any state other than
        // Refresh, are ignored.
        val refresh = lifecycleState === Lifecycle.State.RESUMED || lifecycleState === Lifecycle.State.STARTED
        if (!refresh || state !== OnboardingState.Refresh) return

        val vm = fragment.getViewModel()
        vm.cardsAdapter.cards.clear()
        vm.loadCards()

        // The filtered program messages are added again because clear removed every card. Nothing
        // is added while the value is null.
        val programMessages = PartnerProgramManager.filteredProgramMessages.value
        if (programMessages != null) fragment.getViewModel().addProgramMessageCards(programMessages)
    }
}
