/*
 * Passes the view and action id of each editor action to the verification fragment. Returning
 * false marks the action as not consumed, so the system's default handling follows.
 */
package app.ui.listeners2

import android.view.KeyEvent
import android.widget.TextView
import com.lorvarex.ui.fragments.HubVerificationFragment

internal class HubVerificationInputEditorActionListener(val fragment: HubVerificationFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        fragment.onEditorAction(view, actionId)
        return false
    }
}
