/*
 * Retry click on the verification screen that asks the fragment to show its pickers.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.ui.fragments.HubVerificationFragment

class VerificationRetryClickListener(private val fragment: HubVerificationFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showPickers()
    }
}
