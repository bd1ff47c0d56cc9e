/*
 * Logs a privacy-policy tap event, then builds a web view fragment for the privacy policy page and
 * asks the help fragment's activity to present it.
 */
package app.ui.listeners2

import android.view.View

import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HelpFragment
import com.lorvarex.ui.fragments.WebViewFragment

class PrivacyPolicyClickListener(helpFragment: HelpFragment) : View.OnClickListener {
    private val helpFragment: HelpFragment = helpFragment

    override fun onClick(view: View) {
        Event.log(Event.PrivacyPolicyTapped)
        val fragment = WebViewFragment.newInstance(
                R.string.privacy_policy,
                "https://static.app.example/mhtml/mprivacy-policy.html")
        // If baseActivity is null, nothing is presented, though the event is already logged.
        helpFragment.baseActivity?.presentFragment(fragment)
    }
}
