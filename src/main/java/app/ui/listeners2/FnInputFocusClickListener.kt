package app.ui.listeners2

import android.view.View
import android.widget.EditText

import com.lorvarex.R
import com.lorvarex.ui.fragments.HubVerificationFragment

// Moves focus to the fn input field
class FnInputFocusClickListener(hubVerificationFragment: HubVerificationFragment) : View.OnClickListener {
    private val hubVerificationFragment: HubVerificationFragment = hubVerificationFragment

    override fun onClick(view: View) {
        // The field is looked up on every click. The cast needs the fragment view to exist.
        val fnInput = hubVerificationFragment.view?.findViewById<View>(R.id.tcIDVerifyFirstNameView) as EditText
        hubVerificationFragment.onFieldFocused(fnInput)
    }
}
