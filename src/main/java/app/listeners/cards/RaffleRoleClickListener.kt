/*
 * Opens the raffle play dialog only when the session role is not restricted from raffle play and
 * the network is connected. A restricted role gets the role access error instead, and an offline
 * tap gets the card's error toast. No polling is started here.
 */
package app.listeners.cards

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Feature
import com.lorvarex.globals.enums.Role
import com.lorvarex.struct.Session
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment
import com.lorvarex.ui.views.cards.RaffleCardView
import com.lorvarex.util.Util

/**
 * Listener for clicks in our raffle card based on the current role.
 */
class RaffleRoleClickListener(private val raffleCard: RaffleCardView) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!Session.role.roleRestrictions().contains(Feature.RafflePlay)) {
            if (Util.isNetworkConnected()) {
                // Record state that we're presenting the modal
                Event.log(Event.CardRaffleReadyToPlayTapped)
                val rafflePlayDialogFragment = RafflePlayDialogFragment()
                rafflePlayDialogFragment.show(raffleCard.mainActivity.supportFragmentManager, rafflePlayDialogFragment.logTag)
                raffleCard.mainActivity.getSupportFragmentManager().executePendingTransactions()
                // The callback is set after the dialog is shown. It takes the listener's invoke,
                // which refreshes the card's content when the dialog fragment calls it.
                rafflePlayDialogFragment.dismissCallback = RaffleDismissListener(raffleCard)

            } else {
                raffleCard.showErrorToast()
            }

        } else {
            Role.showErrorAccessMessage()
        }
    }
}
