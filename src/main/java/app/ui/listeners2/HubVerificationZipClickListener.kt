/*
 * A click on whichever view this is attached to focuses the zip code entry field, not the clicked
 * view itself.
 */
package app.ui.listeners2

import android.view.View
import android.widget.EditText
import com.lorvarex.R
import com.lorvarex.ui.fragments.HubVerificationFragment

class HubVerificationZipClickListener(private val fragment: HubVerificationFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.onFieldFocused(fragment.requireView().findViewById<View>(R.id.tcIDVerifyZipEntryView) as EditText)
    }

}
