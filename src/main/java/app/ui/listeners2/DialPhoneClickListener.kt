/*
 * Opens the phone dialer with a given number when a view is tapped. The intent is started through
 * the prescription fragment.
 */
package app.ui.listeners2

import android.content.Intent
import android.net.Uri
import android.view.View

import com.lorvarex.ui.fragments.HubPrescriptionFragment

class DialPhoneClickListener(val phoneNumber: String, hubPrescriptionFragment: HubPrescriptionFragment) : View.OnClickListener {
    private val hubPrescriptionFragment: HubPrescriptionFragment = hubPrescriptionFragment

    override fun onClick(v: View?) {
        // ACTION_DIAL only fills in the number in the dialer, and the user still places the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phoneNumber}"))
        hubPrescriptionFragment.startActivity(intent)
    }
}
