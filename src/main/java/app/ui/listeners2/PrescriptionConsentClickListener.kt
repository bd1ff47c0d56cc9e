/*
 * Click handler for the consent-required prompt on the prescription list. It logs an analytics
 * event tagged with the hub activation code, then asks the fragment's NUX delegate to show the hub
 * consent screen.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.ui.fragments.HubPrescriptionListFragment

class PrescriptionConsentClickListener(private val fragment: HubPrescriptionListFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        Analytics(Event.TcPrescriptionListConsentRequired)
                .withHubActivationCode(fragment.activationCode)
                .capture()
        // With no delegate set, navigation is skipped but the event has still been captured.
        fragment.nuxDelegate?.navigateTo(NuxActivity.Screen.HUB_CONSENT)
    }
}
