/*
 * Captures a prescribing info analytics event on click, then presents a web view fragment titled
 * with the prescribing info string and pointed at the partner program response's link. The
 * response is fixed when the listener is built, so a newer response needs a new listener.
 */
package app.savingscards.callbacks

import android.os.Bundle
import android.view.View
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.networking.responses.PartnerProgramResponse
import com.lorvarex.ui.fragments.savingscards.SavingsCardsFragment
import com.lorvarex.ui.fragments.savingscards.SavingsCardsWebViewFragment

/**
 * The response's prescribing info link is read on each click.
 */
class PrescribingInfoClickListener(private val fragment: SavingsCardsFragment, private val response: PartnerProgramResponse) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        Analytics(Event.TcCopayCardPrescribingInfoTapped).capture()

        val webViewFragment = SavingsCardsWebViewFragment()
        val webViewBundle = Bundle()
        webViewBundle.putString("title", fragment.getString(R.string.savings_card_prescribing_info))
        webViewBundle.putString("url", response.prescribingInfo)
        webViewFragment.arguments = webViewBundle
        // If the fragment has no base activity, the web view is not shown, but the analytics event
        // is still recorded.
        fragment.baseActivity?.presentFragment(webViewFragment)
    }
}
