/*
 * Opens the phone dialer prefilled with the stored text as a tel: URI. ACTION_DIAL only fills in
 * the number and waits for the user to place the call, and the activity is started from the phone
 * view's context.
 */
package app.refill

import android.content.Intent
import android.net.Uri
import android.view.View

import com.lorvarex.ui.views.HubPrescriptionPhoneView

internal class DialTextClickListener(val text: String,
                                     val view: HubPrescriptionPhoneView) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$text"))
        view.context.startActivity(intent)
    }
}
