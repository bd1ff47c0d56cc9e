/*
 * Presents the points screen on every raffle card tap, then logs an event that is chosen by the
 * current raffle state.
 */
package app.listeners.cards

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.RaffleState
import com.lorvarex.ui.fragments.PointsFragment
import com.lorvarex.ui.views.cards.RaffleCardView

/**
 * Listener for when the user taps on a raffle state.
 */
class RaffleStateClickListener(private val raffleCard: RaffleCardView) : View.OnClickListener {

    override fun onClick(v: View) {
        raffleCard.mainActivity.presentFragment(PointsFragment())

        // Both won states share one event, and the Winner state logs the gift-claim-presented
        // event. Any state not listed logs nothing.
        when (RaffleState.state()) {
            RaffleState.UnderLeveled -> Event.log(Event.CardRaffleUnderleveledTapped)
            RaffleState.ReadyToPlay -> Event.log(Event.CardRaffleReadyToPlayTapped)
            RaffleState.WonAtCurrentLevel, RaffleState.WonAtMaxLevel -> Event.log(Event.CardRaffleAlreadyWonTapped)
            RaffleState.Winner -> Event.log(Event.GiftClaimCardPresented)
            RaffleState.Countdown -> Event.log(Event.CardRaffleCountdownTapped)
            else -> {}
        }
    }
}
