/*
 * Opens a contact screen from the help page after logging the tap. When the stored user's
 * isCopayOrHub() is true this is a phone list. Otherwise it is a support list built from the hub
 * contact email recipient and sender strings.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.HelpFragment
import com.lorvarex.ui.fragments.MainFragment
import com.lorvarex.ui.fragments.PhoneListFragment
import com.lorvarex.ui.fragments.SupportListFragment

class HelpContactUsClickListener(private val fragment: HelpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Event.log(Event.HelpContactUsTapped)
        val contactFragment: MainFragment = if (MangoORM.getUser().isCopayOrHub())
            PhoneListFragment()
        else SupportListFragment.newInstance(R.string.hub_contact_us_email_recipient, R.string.hub_contact_us_email_sender)
        // Nothing is shown if the fragment has no base activity.
        fragment.baseActivity2?.presentFragment(contactFragment)
    }
}
