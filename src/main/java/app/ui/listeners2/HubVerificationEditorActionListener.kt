/*
 * Forwards editor actions from the verification form's fields to the fragment and ignores the key
 * event. Returning false leaves the action unconsumed, so default handling still runs.
 */
package app.ui.listeners2

import android.view.KeyEvent
import android.widget.TextView
import com.lorvarex.ui.fragments.HubVerificationFragment

class HubVerificationEditorActionListener(private val fragment: HubVerificationFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        fragment.onEditorAction(view, actionId)
        return false
    }
}
