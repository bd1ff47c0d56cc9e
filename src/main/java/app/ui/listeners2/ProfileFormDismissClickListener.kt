/*
 * On a tap, hides the picker frame if it is showing and calls showKeyboard for the name field with
 * false. Each lookup throws when the fragment has no view.
 */
package app.ui.listeners2

import android.view.View
import android.widget.FrameLayout
import com.lorvarex.R
import com.lorvarex.ui.fragments.ProfileFormFragment
import com.lorvarex.util.Util

internal class ProfileFormDismissClickListener(val fragment: ProfileFormFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.view?.findViewById<FrameLayout>(R.id.neighborFrameId)!!.visibility == View.VISIBLE) {
            fragment.view?.findViewById<FrameLayout>(R.id.neighborFrameId)!!.visibility = View.GONE
        }
        Util.showKeyboard(fragment.view?.findViewById(R.id.nameFieldId), false)
    }
}
