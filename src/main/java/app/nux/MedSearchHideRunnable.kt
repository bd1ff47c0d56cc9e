/*
 * Hides the keyboard for the med search field, and if the fragment has no view, null is passed to
 * Util.showKeyboard.
 */
package app.nux

import android.view.View
import com.lorvarex.R
import com.lorvarex.ui.nux.MedSearchFragment
import com.lorvarex.util.Util

class MedSearchHideRunnable(private val fragment: MedSearchFragment) : Runnable {
    override fun run() {
        Util.showKeyboard(fragment.view?.findViewById<View>(R.id.nux_med_search_edit_text), false)
    }
}
