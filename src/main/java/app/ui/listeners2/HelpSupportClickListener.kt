/*
 * Opens the support list from the help page with the support email recipient and sender strings.
 * Nothing is shown when the fragment has no base activity.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.R
import com.lorvarex.ui.fragments.HelpFragment
import com.lorvarex.ui.fragments.SupportListFragment

internal class HelpSupportClickListener(val fragment: HelpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val supportFragment = SupportListFragment.newInstance(R.string.tc_support_email_recipient, R.string.tc_support_email_sender)
        fragment.baseActivity2?.presentFragment(supportFragment)
    }
}
