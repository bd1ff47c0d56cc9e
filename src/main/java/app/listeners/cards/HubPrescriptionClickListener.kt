/*
 * Opens the hub prescription list for the tapped card's program. After logging the tap with the
 * activation code, it hands that code to the card's view model. It then presents a list fragment
 * that has no NUX delegate and has the NUX flow turned off.
 */
package app.listeners.cards

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HubPrescriptionListFragment
import com.lorvarex.ui.views.cards.HubPrescriptionCardView

/**
 * Listener for when the user taps the hub prescription card.
 */
class HubPrescriptionClickListener(private val hubPrescriptionCard: HubPrescriptionCardView) : View.OnClickListener {

    override fun onClick(view: View) {
        val program = hubPrescriptionCard.program
        // A card that has no program ignores the tap.
        if (program != null) {
            Analytics(Event.TcPrescriptionsHomeScreenCardTapped)
                .withHubActivationCode(hubPrescriptionCard.program?.activationCode)
                .capture()

            hubPrescriptionCard.viewModel.setActivationCode(program.activationCode)

            val fragment = HubPrescriptionListFragment().apply { nuxDelegate = null; nuxFlow = false}
            hubPrescriptionCard.mainActivity.presentFragment(fragment)
        }
    }
}
