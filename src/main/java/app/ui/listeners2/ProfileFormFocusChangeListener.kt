/*
 * Hides the profile form's picker frame whenever the watched view gains focus. Losing focus leaves
 * the frame as it is, and the lookup throws if the fragment has no view.
 */
package app.ui.listeners2

import android.view.View
import android.widget.FrameLayout
import com.lorvarex.R
import com.lorvarex.ui.fragments.ProfileFormFragment

internal class ProfileFormFocusChangeListener(val fragment: ProfileFormFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (fragment.view?.findViewById<FrameLayout>(R.id.neighborFrameId)!!.visibility == View.VISIBLE) {
                fragment.view?.findViewById<FrameLayout>(R.id.neighborFrameId)!!.visibility = View.GONE
            }
        }
    }
}
