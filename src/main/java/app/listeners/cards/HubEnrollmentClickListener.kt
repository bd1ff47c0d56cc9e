/*
 * Restarts the NUX flow for the enrollment card's program when the card is tapped. It logs the tap
 * with the activation code, resets NuxState for that code, and then launches NuxActivity from the
 * card's main activity.
 */
package app.listeners.cards

import android.content.Intent
import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.NuxState
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.ui.views.cards.HubEnrollmentCardView

/**
 * Listener for when the user taps on the hub enrollment card to start the NUX flow.
 */
class HubEnrollmentClickListener(private val hubEnrollmentCard: HubEnrollmentCardView) : View.OnClickListener {

    override fun onClick(view: View) {
        val program = hubEnrollmentCard.program

        // Without a program there is no activation code to restart with, so the tap does nothing
        // at all.
        if (program != null) {
            Analytics(Event.TcIncompleteEnrollmentCardTryAgainTapped)
                .withHubActivationCode(program.activationCode)
                .capture()

            NuxState.restartForHub(program.activationCode)

            val intent = Intent(hubEnrollmentCard.mainActivity, NuxActivity::class.java)
            hubEnrollmentCard.mainActivity.startActivity(intent)
        }
    }
}
