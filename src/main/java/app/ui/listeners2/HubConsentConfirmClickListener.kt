/*
 * Sends a consent-confirm analytics event, tagged with the consent fragment's hub activation code,
 * when a view is tapped.
 */
package app.ui.listeners2

import android.view.View

import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HubConsentFragment

class HubConsentConfirmClickListener(hubConsentFragment: HubConsentFragment) : View.OnClickListener {
    private val hubConsentFragment: HubConsentFragment = hubConsentFragment

    override fun onClick(v: View?) {
        // The activation code is read from the fragment at tap time, not when the listener is
        // built.
        Analytics(Event.TcConsentScreenConfirmTapped)
                .withHubActivationCode(hubConsentFragment.activationCode)
                .capture()
    }
}
