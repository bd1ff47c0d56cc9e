/*
 * Opens the phone dialer with the view model's support number prefilled. ACTION_DIAL only fills in
 * the dialer and places no call itself.
 */
package app.savingscards.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.savingscards.SavingsCardsFragment

class SupportCallClickListener(private val fragment: SavingsCardsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With no support number the click does nothing, and no analytics event is captured.
        val supportNumber = fragment.viewModel.supportPhoneNumber ?: return
        Analytics(Event.TcCopayCardSupportNumberTapped).capture()
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$supportNumber")
        fragment.startActivity(intent)
    }
}
