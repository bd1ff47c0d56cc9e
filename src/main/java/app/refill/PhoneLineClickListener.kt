/*
 * Handles a tap on a support phone line by logging an analytics event with the hub activation code
 * and opening the dialer with the item's message as the number.
 */
package app.refill

import android.content.Intent
import android.net.Uri
import android.view.View

import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.adapters.PhoneListItem
import com.lorvarex.ui.views.PhoneLineItemView

internal class PhoneLineClickListener(val item: PhoneListItem,
                                      val view: PhoneLineItemView) : View.OnClickListener{
    override fun onClick(v: View) {
        val activationCode = item.activationCode
        // Without an activation code the tap does nothing: no event is logged and the dialer does
        // not open.
        if (activationCode != null) {
            Analytics(Event.TcSupportScreenPhoneNumberTapped)
                    .withHubActivationCode(activationCode)
                    .capture()

            view.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.message)))
        }
    }
}
