/*
 * Logs an about-us tap event, then builds a web view fragment for a fixed page URL and asks the
 * help fragment's activity to present it.
 */
package app.ui.listeners2

import android.view.View

import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HelpFragment
import com.lorvarex.ui.fragments.WebViewFragment

class AboutUsClickListener(helpFragment: HelpFragment) : View.OnClickListener {
    private val helpFragment: HelpFragment = helpFragment

    override fun onClick(view: View) {
        Event.log(Event.AboutUsTapped)
        val fragment = WebViewFragment.newInstance(
                R.string.about_us,
                "https://static.app.example/mhtml/more-view-about-version-1.00-short.html")
        // If baseActivity is null, nothing is shown, though the tap event has already been logged.
        helpFragment.baseActivity?.presentFragment(fragment)
    }
}
