/*
 * Logs the not-now tap on the final tutorial screen with the hub activation code attached. It then
 * calls the delegate's onDone instead of onComplete.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HubTutorialFragment

internal class HubTutorialNotNowClickListener(private val fragment: HubTutorialFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics(Event.TcNuxScreen5NotNowTapped)
                .withHubActivationCode(fragment.activationCode)
                .capture()
        fragment.delegate.onDone()
    }
}
