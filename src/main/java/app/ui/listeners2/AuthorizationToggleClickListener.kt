/*
 * Flips the fragment's authPending flag on each tap and sets the auth title's leading icon from
 * the flag's value before the flip.
 */
package app.ui.listeners2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.lorvarex.R
import com.lorvarex.ui.fragments.AuthorizationFragment
import com.lorvarex.util.Util

class AuthorizationToggleClickListener(private val fragment: AuthorizationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val uncheckedIcon = Util.getTintedDrawable(R.drawable.ic_check_circle_white_24dp, R.color.mango_gray)
        // While authPending is still true, the 36dp icon is used; otherwise the white 24dp one.
        // Both are tinted gray.
        var checkedIcon: Drawable? = if (fragment.authPending) {
            Util.getTintedDrawable(R.drawable.ic_check_circle_36dp, R.color.mango_gray)
        } else {
            uncheckedIcon
        }
        // The !! throws if the fragment has no view or no auth_title.
        fragment.getView()?.findViewById<TextView>(R.id.auth_title)!!.setCompoundDrawablesWithIntrinsicBounds(checkedIcon, null, null, null)
        fragment.authPending = !fragment.authPending
    }
}
