/*
 * Logs the get-started tap on the final tutorial screen with the hub activation code attached. It
 * then tells the fragment's delegate that the tutorial is complete.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HubTutorialFragment

class HubTutorialGetStartedClickListener(private val fragment: HubTutorialFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics(Event.TcNuxScreen5GetStartedTapped)
                .withHubActivationCode(fragment.activationCode)
                .capture()
        fragment.delegate.onComplete()
    }
}
