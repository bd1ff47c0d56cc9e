/*
 * Fills the salutation's second line with the profile name when the observed profile arrives, and
 * a null profile or empty name leaves the text unchanged.
 */
package app.nux

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.domain.UserProfile
import com.lorvarex.ui.nux.NuxSalutationFragment

class SalutationNameObserver(private val fragment: NuxSalutationFragment) : Observer<UserProfile?> {
    override fun onChanged(userProfile: UserProfile?) {
        if (userProfile != null) {
            val firstName = userProfile.name
            if (!firstName.isNullOrEmpty()) {
                // This needs the fragment's view to exist, because view!! throws otherwise.
                fragment.view!!.findViewById<TextView>(R.id.nux_salutation_text_line_2).text =
                    fragment.getString(R.string.nux_salutation_text_line_2, firstName)
            }
        }
    }
}
