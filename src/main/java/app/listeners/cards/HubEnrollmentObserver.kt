package app.listeners.cards

import androidx.lifecycle.Observer
import android.widget.TextView
import com.lorvarex.R
import com.lorvarex.ui.views.cards.HubEnrollmentCardView

/**
 * Observer for when hub enrollment gets updated. Sets the card text from the observed provider name.
 */
class HubEnrollmentObserver(private val hubEnrollmentCard: HubEnrollmentCardView): Observer<String?> {

    override fun onChanged(providerName: String?) {
        hubEnrollmentCard.findViewById<TextView>(R.id.card_description).text =
            hubEnrollmentCard.mainActivity.getString(R.string.complete_enrollment, providerName)
    }
}
