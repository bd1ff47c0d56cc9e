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
        val activity = raffleCard.mainActivity
        activity.presentFragment(PointsFragment.newInstance())

        when (RaffleState.state()) {
            RaffleState.UNDERLEVELLED -> Event.log(Event.CardRaffleUnderleveledTapped)
            RaffleState.READY_TO_PLAY -> Event.log(Event.CardRaffleReadyToPlayTapped)
            RaffleState.WON -> Event.log(Event.CardRaffleAlreadyWonTapped)
            RaffleState.UNCLAIMED -> Event.log(Event.GiftClaimCardPresented)
            RaffleState.COUNTDOWN -> Event.log(Event.CardRaffleCountdownTapped)
            else -> {}
        }
    }
}
