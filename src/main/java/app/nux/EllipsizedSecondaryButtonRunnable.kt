/*
 * Swaps the secondary button's label for the edit-something-else string when the label is cut off
 * with an ellipsis.
 */
package app.nux

import android.widget.Button

import com.lorvarex.R
import com.lorvarex.ui.nux.NuxTeachFragment

internal class EllipsizedSecondaryButtonRunnable(val fragment: NuxTeachFragment) : Runnable {
    override fun run() {
        val textLayout = fragment.view!!.findViewById<Button>(R.id.nux_teach_secondary_button).layout
        // The layout is null until the button has been laid out, so nothing changes before then.
        // Only the first line is checked for an ellipsis.
        if (textLayout != null && textLayout.lineCount > 0) {
            val ellipsisCount = textLayout.getEllipsisCount(0)
            if (ellipsisCount > 0) {
                fragment.view!!.findViewById<Button>(R.id.nux_teach_secondary_button).text = fragment.getString(R.string.teaching_medication_edit_something_else)
            }
        }
    }
}
