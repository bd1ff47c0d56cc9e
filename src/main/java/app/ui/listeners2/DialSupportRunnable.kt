/*
 * Runnable behind the verification screen's call-support action. It records an analytics event
 * tagged with the hub activation code, then opens the dialer prefilled with the fragment's support
 * number.
 */
package app.ui.listeners2

import android.content.Intent
import android.net.Uri
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HubVerificationFragment

class DialSupportRunnable(private val fragment: HubVerificationFragment) : Runnable {

    override fun run() {
        // The event is captured before the dialer intent is started, so the tap is logged first.
        Analytics(Event.TcIDVerifyUnableToVerifyCallTapped)
                .withHubActivationCode(fragment.activationCode)
                .capture()

        val intent = Intent(Intent.ACTION_DIAL)

        // ACTION_DIAL only prefills fragment.supportPhoneNumber as a tel: URI; the user still places
        // the call.
        val number = "tel:" + fragment.supportPhoneNumber;
        intent.data = Uri.parse(number)
        fragment.startActivity(intent)
    }
}
