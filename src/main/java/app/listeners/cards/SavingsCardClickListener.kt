/*
 * Logs the my-cards tap through analytics and then presents a new savings cards fragment from the
 * card's main activity. There are no conditions, so every tap does both.
 */
package app.listeners.cards

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.savingscards.SavingsCardsFragment
import com.lorvarex.ui.views.cards.SavingsCardView

/**
 * Listener for when the user taps on the savings card.
 */
class SavingsCardClickListener(private val savingsCard: SavingsCardView) : View.OnClickListener {

    override fun onClick(view: View) {
        Analytics(Event.TcHomeScreenMyCardsTapped).capture()

        val fragment = SavingsCardsFragment()
        savingsCard.mainActivity.presentFragment(fragment)
    }
}
