/*
 * Shows each observed prescription string in the prescription card's message view; a null value is
 * passed to the TextView as it stands.
 */
package app.listeners.cards

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.ui.views.cards.HubPrescriptionCardView

/**
 * Observer for when hub prescription gets updated.
 */
class HubPrescriptionObserver(private val hubPrescriptionCard: HubPrescriptionCardView) : Observer<String?> {

    override fun onChanged(prescription: String?) {
        hubPrescriptionCard.findViewById<TextView>(R.id.card_message).text = prescription
    }
}
