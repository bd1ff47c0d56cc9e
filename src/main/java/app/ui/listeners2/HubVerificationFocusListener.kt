/*
 * Routes focus changes on verification fields to the fragment's focus or unfocus handler.
 */
package app.ui.listeners2

import android.view.View
import android.widget.EditText
import com.lorvarex.ui.fragments.HubVerificationFragment

class HubVerificationFocusListener(private val fragment: HubVerificationFragment): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Both branches cast the view to EditText, so this listener only works on EditText views.
        if (!hasFocus) {
            fragment.onFieldUnfocused(v as EditText)
        } else {
            fragment.onFieldFocused(v as EditText)
        }
    }
}
