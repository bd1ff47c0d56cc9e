/*
 * Tells the verification fragment that a tapped text field is now the focused field.
 */
package app.ui.listeners2

import android.view.View
import android.widget.EditText

import com.lorvarex.ui.fragments.HubVerificationFragment

class HubVerificationEditTextClickListener(hubVerificationFragment: HubVerificationFragment) : View.OnClickListener {
    private val hubVerificationFragment: HubVerificationFragment = hubVerificationFragment

    override fun onClick(v: View?) {
        // The cast throws if v is null or the listener is set on a view that is not an EditText.
        hubVerificationFragment.onFieldFocused(v as EditText)
    }
}
