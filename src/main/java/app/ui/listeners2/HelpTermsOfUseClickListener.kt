/*
 * Logs the terms-of-use tap and presents a web view that loads a fixed address under the terms
 * title. The screen is not shown if the fragment has no base activity.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HelpFragment
import com.lorvarex.ui.fragments.WebViewFragment

class HelpTermsOfUseClickListener(private val fragment: HelpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Event.log(Event.TermsOfUseTapped)
        val webViewFragment = WebViewFragment.newInstance(R.string.terms_of_use_title, "https://static.vendor.example/mhtml/mtos.html")
        fragment.baseActivity2?.presentFragment(webViewFragment)
    }
}
