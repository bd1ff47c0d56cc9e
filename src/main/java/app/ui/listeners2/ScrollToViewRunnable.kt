/*
 * Scrolls the form down just far enough for a view's bottom edge to reach the bottom of the scroll
 * container, and never scrolls up.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.ui.fragments.SchedulableFormFragment

class ScrollToViewRunnable(
    private val view: View,
    private val fragment: SchedulableFormFragment
) : Runnable {

    override fun run() {
        // For example, a bottom of 900 and a height of 600 give a target of 300. At scrollY 100
        // the form scrolls to 300; at 400 it stays.
        var scrollToY = view.getBottom() - fragment.formScrollContainer.getHeight()
        if (fragment.formScrollContainer.getScrollY() < scrollToY) {
            fragment.formScrollContainer.smoothScrollTo(0, scrollToY)
        }
    }
}
