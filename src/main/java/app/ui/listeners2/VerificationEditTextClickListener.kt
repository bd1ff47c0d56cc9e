/*
 * Passes the tapped view to the fragment as the focused field. The cast throws if the view is not
 * an EditText.
 */
package app.ui.listeners2

import android.view.View
import android.widget.EditText
import com.lorvarex.ui.fragments.HubVerificationFragment

class VerificationEditTextClickListener(private val fragment: HubVerificationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onFieldFocused(view as EditText)
    }
}
