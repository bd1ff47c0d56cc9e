/*
 * Stores when the reminder was taken in NUX state and completes the step.
 */
package app.nux

import android.view.View
import com.lorvarex.ui.nux.NuxTeachFragment
import com.lorvarex.ui.nux.NuxTeachReminderView
import org.joda.time.DateTime

class ReminderTakenClickListener(private val reminderView: NuxTeachReminderView, private val fragment: NuxTeachFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val time = reminderView.time
        // Times more than 30 minutes ahead count as yesterday: at 9:00, a 21:00 reminder becomes
        // yesterday at 21:00, while 9:20 stays today.
        if (time.isAfter(DateTime().plusMinutes(30))) {
            fragment.delegate.state.lastTookDate = time.minusDays(1)
        } else {
            fragment.delegate.state.lastTookDate = time
        }
        fragment.delegate.onComplete()
    }
}
