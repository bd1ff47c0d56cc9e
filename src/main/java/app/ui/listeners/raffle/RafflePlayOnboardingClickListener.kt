/*
 * Closes the raffle dialog from its onboarding button after setting the user's onboarding state to
 * Refresh.
 */
package app.ui.listeners.raffle

import android.view.View
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment

class RafflePlayOnboardingClickListener(private val fragment: RafflePlayDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The state is set before dismiss, so observers of this LiveData see Refresh by the time
        // the dialog closes.
        MangoORM.getUser().getOnboardingStateMutableLiveData().value = OnboardingState.Refresh

        fragment.dismiss()
    }
}
