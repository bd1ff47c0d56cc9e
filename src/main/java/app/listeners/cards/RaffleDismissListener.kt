package app.listeners.cards

import android.content.DialogInterface
import com.lorvarex.ui.views.cards.RaffleCardView

/**
 * Dialog dismiss listener to refresh the card after a raffle play.
 */
class RaffleDismissListener(private val raffleCard: RaffleCardView) : DialogInterface.OnDismissListener, () -> Unit {

    override fun onDismiss(dialog: DialogInterface) {
        raffleCard.updateContent()
    }

    override fun invoke() {
        raffleCard.updateContent()
    }
}
