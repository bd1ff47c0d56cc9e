package app.ui.listeners2

import android.view.View
import android.widget.EditText
import com.lorvarex.ui.fragments.HubVerificationFragment

/**
 * Treats a click on a verification field as focusing it; the clicked view must be an EditText.
 */
class HubVerificationClickListener(private val fragment: HubVerificationFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onFieldFocused(v as EditText)
    }
}
