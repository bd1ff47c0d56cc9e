/*
 * Forwards focus changes on the verification form fields to the fragment's onFieldFocused or
 * onFieldUnfocused.
 */
package app.ui.listeners2

import android.view.View
import android.widget.EditText
import com.lorvarex.ui.fragments.HubVerificationFragment

class VerificationFocusListener(private val fragment: HubVerificationFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // Must only be attached to EditText views; any other view, or null, makes the cast
            // throw.
            fragment.onFieldUnfocused(v as EditText)
        } else {
            fragment.onFieldFocused(v as EditText)
        }
    }
}
