/*
 * Passes editor actions from a text field, such as a keyboard action button, to the verification
 * fragment along with the action id.
 */
package app.ui.listeners2

import android.view.KeyEvent
import android.widget.TextView

import com.lorvarex.ui.fragments.HubVerificationFragment

class HubVerificationEditorActionListener2(hubVerificationFragment: HubVerificationFragment) : TextView.OnEditorActionListener {
    private val hubVerificationFragment: HubVerificationFragment = hubVerificationFragment

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        hubVerificationFragment.onEditorAction(v, actionId)
        // Returning false reports the action as not consumed, so the platform's default handling
        // for that action still runs.
        return false
    }
}
