package app.refill

import android.view.View

import com.lorvarex.ui.views.StatusTrackerItemView

/**
 * On each tap, notifies the item view's listener first and then flips the view between its
 * expanded and collapsed states.
 */
internal class StatusTrackerToggleClickListener(private val view: StatusTrackerItemView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.listener.onStatusItemClick()
        when(view.expanded) {
            false -> view.expand()
            true -> view.collapse()
        }
    }
}
