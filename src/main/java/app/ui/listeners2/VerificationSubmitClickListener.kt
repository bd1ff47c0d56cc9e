/*
 * On a submit tap, asks the verification fragment to show its pickers.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.ui.fragments.HubVerificationFragment

class VerificationSubmitClickListener(private val fragment: HubVerificationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showPickers()
    }
}
