/*
 * Swaps the primary button's label for the edit-med string when the label is cut off with an
 * ellipsis.
 */
package app.nux

import android.widget.Button

import com.lorvarex.R
import com.lorvarex.ui.nux.NuxTeachFragment

internal class EllipsizedButtonRunnable(val fragment: NuxTeachFragment) : Runnable {
    override fun run() {
        val textLayout = fragment.view!!.findViewById<Button>(R.id.nux_teach_primary_button).layout
        // The layout is null until the button has been laid out, so nothing changes before then.
        // Only the first line is checked for an ellipsis.
        if (textLayout != null && textLayout.lineCount > 0) {
            val ellipsisCount = textLayout.getEllipsisCount(0)
            if (ellipsisCount > 0) {
                // The new text is set once and is not checked again for an ellipsis.
                fragment.view!!.findViewById<Button>(R.id.nux_teach_primary_button).text = fragment.getString(R.string.nux_schedule_edit_med)
            }
        }
    }
}
