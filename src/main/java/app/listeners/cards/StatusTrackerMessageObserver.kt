/*
 * Turns each observed partner program message into status text on the tracker card. A null message
 * leaves the text unchanged, while a message without a type sets the text to null.
 */
package app.listeners.cards

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.ui.views.cards.StatusTrackerCardView
import com.lorvarex.viewmodels.PartnerProgramViewModel

/**
 * Observer for status tracker message updates.
 */
class StatusTrackerMessageObserver(private val statusTrackerCard: StatusTrackerCardView) : Observer<PartnerProgramMessage?> {

    override fun onChanged(message: PartnerProgramMessage?) {
        if (message != null) {
            statusTrackerCard.findViewById<TextView>(R.id.card_message).text =
                message.msgType?.let { PartnerProgramViewModel.hubStatusText(it) }
        }
    }
}
