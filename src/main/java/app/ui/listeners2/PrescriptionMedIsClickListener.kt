package app.ui.listeners2

import android.content.Intent
import android.net.Uri
import android.view.View

import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HubPrescriptionFragment

class PrescriptionMedIsClickListener(hubPrescriptionFragment: HubPrescriptionFragment) : View.OnClickListener {
    private val hubPrescriptionFragment: HubPrescriptionFragment = hubPrescriptionFragment

    override fun onClick(v: View?) {
        // The capture comes before the URL check, so the tap is recorded even when there is no ISI
        // link.
        Analytics(Event.TcPrescriptionMedISITapped).withHubActivationCode(hubPrescriptionFragment.activationCode).capture();
        val url = hubPrescriptionFragment.getViewModel().isiLink
        // A null url makes the tap do nothing visible. Otherwise the link goes to whichever app
        // handles ACTION_VIEW.
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            hubPrescriptionFragment.startActivity(intent)
        }
    }
}
