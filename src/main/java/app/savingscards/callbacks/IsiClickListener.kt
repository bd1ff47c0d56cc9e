/*
 * Opens the selected card's ISI page. On click it captures an analytics event, then presents a
 * savings cards web view fragment with "title" and "url" arguments.
 */
package app.savingscards.callbacks

import android.os.Bundle
import android.view.View
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.savingscards.SavingsCardsFragment
import com.lorvarex.ui.fragments.savingscards.SavingsCardsWebViewFragment

class IsiClickListener(private val fragment: SavingsCardsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        Analytics(Event.TcCopayCardISITapped).capture()

        val webViewFragment = SavingsCardsWebViewFragment()
        val webViewBundle = Bundle()
        webViewBundle.putString("title", fragment.getString(R.string.savings_card_isi))
        // When no card is selected or its ISI link is null, an empty URL is passed.
        webViewBundle.putString("url", fragment.viewModel.selectedCard.value?.isiLink ?: "")
        webViewFragment.arguments = webViewBundle
        // Without a base activity nothing is presented, though the event has already been
        // captured.
        fragment.baseActivity?.presentFragment(webViewFragment)
    }
}
