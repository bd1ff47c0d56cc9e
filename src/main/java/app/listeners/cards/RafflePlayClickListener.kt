/*
 * Opens the raffle play dialog when the play button is tapped, or shows the card's error toast
 * when there is no network. It starts polling and logs the tap, then shows the dialog and
 * refreshes the card whenever that dialog is dismissed.
 */
package app.listeners.cards

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment
import com.lorvarex.ui.views.cards.RaffleCardView
import com.lorvarex.util.Util

/**
 * Listener for when the user taps on the play raffle button.
 */
class RafflePlayClickListener(private val raffleCard: RaffleCardView) : View.OnClickListener {

    override fun onClick(v: View) {
        if (Util.isNetworkConnected()) {
            raffleCard.mainActivity.startPolling()

            // Record state that we're presenting the modal
            Event.log(Event.CardRaffleReadyToPlayTapped)
            val rafflePlayDialogFragment = RafflePlayDialogFragment()
            rafflePlayDialogFragment.show(raffleCard.mainActivity.supportFragmentManager, rafflePlayDialogFragment.logTag)
            // Running the pending show transaction now creates the fragment's dialog, so the next
            // line can read it.
            raffleCard.mainActivity.getSupportFragmentManager().executePendingTransactions()

            val dialog = rafflePlayDialogFragment.dialog
            if (dialog != null) {
                val raffleDismissListener = RaffleDismissListener(raffleCard)
                // Setting a listener replaces the one the fragment installed, so the fragment's
                // own onDismiss is called first and the card is refreshed after it.
                dialog.setOnDismissListener { d ->
                    rafflePlayDialogFragment.onDismiss(d)
                    raffleDismissListener.onDismiss(d)
                }
            }

        } else {
            raffleCard.showErrorToast()
        }
    }
}
