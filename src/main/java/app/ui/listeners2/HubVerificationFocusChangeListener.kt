/*
 * Routes focus changes on the verification form's text fields to the fragment's focused or
 * unfocused handler.
 */
package app.ui.listeners2

import android.view.View
import android.widget.EditText

import com.lorvarex.ui.fragments.HubVerificationFragment

class HubVerificationFocusChangeListener(hubVerificationFragment: HubVerificationFragment) : View.OnFocusChangeListener {
    private val hubVerificationFragment: HubVerificationFragment = hubVerificationFragment

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Losing focus calls onFieldUnfocused and gaining it calls onFieldFocused. Both branches
        // cast to EditText, so the view must be one.
        if (!hasFocus)
            hubVerificationFragment.onFieldUnfocused(view as EditText)
        else
            hubVerificationFragment.onFieldFocused(view as EditText)
    }
}
