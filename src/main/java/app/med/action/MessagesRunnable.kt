/*
 * Passes a fixed list of messages to the alerts fragment for display; MedAlertsObserver posts this
 * runnable to the UI thread.
 */
package app.med.action

import com.lorvarex.domain.Message
import com.lorvarex.ui.fragments.meds.MedDetailAlertsFragment

internal class MessagesRunnable(
    private val medDetailAlertsFragment: MedDetailAlertsFragment,
    private val messages: List<Message>
) : Runnable {

    override fun run() = medDetailAlertsFragment.showMessages(messages)
}
