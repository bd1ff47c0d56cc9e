package app.ui.listeners2

import android.view.View
import android.widget.EditText
import com.lorvarex.R
import com.lorvarex.ui.fragments.HubVerificationFragment

class HubVerificationInputClickListener(private val fragment: HubVerificationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // A tap is handled as focusing the last-name field. It throws if the view is null.
        fragment.onFieldFocused(fragment.view?.findViewById<EditText>(R.id.tcIDVerifyLastNameView)!!)
    }
}
