/*
 * Runs when the user picks "not now" in the unable-to-verify dialog. It logs that choice with the
 * activation code, then tells the fragment's delegate the flow is done.
 */
package app.ui.listeners2

import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HubVerificationFragment

class UnableToVerifyNotNowTask(hubVerificationFragment: HubVerificationFragment) : Runnable {
    private val hubVerificationFragment: HubVerificationFragment = hubVerificationFragment

    override fun run() {
        Analytics(Event.TcIDVerifyUnableToVerifyNotNowTapped)
                .withHubActivationCode(hubVerificationFragment.activationCode)
                .capture()

        // The event is captured first, so it is sent before the delegate is told to finish.
        hubVerificationFragment.delegate.onDone()
    }
}
