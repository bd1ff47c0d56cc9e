/*
 * Opens the status tracker screen for the card's program and passes the program's activation code
 * to the new fragment. When the card has no program or the code is null, the tap is ignored.
 */
package app.listeners.cards

import android.view.View
import com.lorvarex.features.home.ui.fragments.StatusTrackerFragment
import com.lorvarex.ui.views.cards.StatusTrackerCardView

/**
 * Listener for when the user taps the status tracker card.
 */
class StatusTrackerClickListener(private val statusTrackerCard: StatusTrackerCardView) : View.OnClickListener {

    override fun onClick(view: View) {
        val activationCode = statusTrackerCard.program?.activationCode

        if (activationCode != null) {
            statusTrackerCard.mainActivity.presentFragment(
                StatusTrackerFragment().apply { hubActivationCode = activationCode }
            )
        }
    }
}
