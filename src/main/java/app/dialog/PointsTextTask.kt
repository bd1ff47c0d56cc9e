/*
 * Runnable that sets the points view's suffix text, then fades that view to full opacity at once
 * with no end action.
 */
package app.dialog

import androidx.appcompat.widget.AppCompatTextView
import com.lorvarex.R
import com.lorvarex.modals.FancyToastPointsView

class PointsTextTask(val pointsView: FancyToastPointsView, val text: CharSequence): Runnable
{
    override fun run()
    {
        pointsView.findViewById<AppCompatTextView>(R.id.textview_suffix).setText(text)
        pointsView.findViewById<AppCompatTextView>(R.id.textview_suffix)!!.animate().alpha(1f).setStartDelay(0).withEndAction (null).start()
    }
}
