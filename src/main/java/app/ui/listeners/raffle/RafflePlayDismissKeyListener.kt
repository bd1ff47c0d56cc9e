/*
 * Handles the back key on the raffle dialog by refreshing the user's onboarding state, dismissing
 * the dialog and logging the dismissal.
 */
package app.ui.listeners.raffle

import android.content.DialogInterface
import android.view.KeyEvent
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment

class RafflePlayDismissKeyListener(private val fragment: RafflePlayDialogFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Acting only on ACTION_UP makes one back press run this once, not on both its down and up
        // events.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            MangoORM.getUser().getOnboardingStateMutableLiveData().value = OnboardingState.Refresh
            fragment.run {
                dismiss()
                Event.log(Event.PlayRaffleDismissTapped)
            }
        }

        // Returning false leaves the key event unconsumed, so the dialog's default back handling
        // still runs.
        return false
    }
}
