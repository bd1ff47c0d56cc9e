/*
 * Logs a help-support tap event, then builds a web view fragment for the support site URL and asks
 * the help fragment's activity to present it.
 */
package app.ui.listeners2

import android.view.View

import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HelpFragment
import com.lorvarex.ui.fragments.WebViewFragment

class HelpSupportSiteClickListener(helpFragment: HelpFragment) : View.OnClickListener {
    private val helpFragment: HelpFragment = helpFragment

    override fun onClick(view: View) {
        Event.log(Event.HelpSupportTapped)
        val fragment = WebViewFragment.newInstance(
                R.string.help_support,
                "https://support.app.example")
        // If baseActivity is null, nothing is presented, but the event above is already logged.
        helpFragment.baseActivity?.presentFragment(fragment)
    }
}
