/*
 * Logs the redeem tap even when offline. With a network connection it presents the gift list for
 * the user's first unclaimed win; without one it shows the card's error toast.
 */
package app.listeners.cards

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.GiftListFragment
import com.lorvarex.ui.views.cards.RaffleCardView
import com.lorvarex.util.Util

/**
 * Listener for when the user taps on the card raffle redeem button.
 */
class RaffleRedeemClickListener(private val raffleCard: RaffleCardView) : View.OnClickListener {

    override fun onClick(v: View) {
        Event.log(Event.GiftClaimCardRedeemTapped)
        if (Util.isNetworkConnected()) {
            // Expects at least one unclaimed win, since first() throws on an empty list.
            raffleCard.mainActivity.presentFragment(GiftListFragment.newInstance(raffleCard.user.unclaimedWins.first()))
        } else {
            raffleCard.showErrorToast()
        }
    }
}
