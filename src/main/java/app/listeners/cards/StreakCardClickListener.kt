/*
 * Presents the history screen when the streak card is tapped, then logs the streak card tap event,
 * with no conditions on either step.
 */
package app.listeners.cards

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HistoryFragment
import com.lorvarex.ui.views.cards.StreakCardView

/**
 * Listener for click events in the streak card.
 */
class StreakCardClickListener(private val streakCard: StreakCardView): View.OnClickListener {

    override fun onClick(view: View) {
        streakCard.mainActivity.presentFragment(HistoryFragment())
        Event.log(Event.CardStreakTapped)
    }
}
