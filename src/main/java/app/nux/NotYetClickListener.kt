/*
 * Handles the not-yet tap by logging it, storing the given reminder date (possibly null) in the
 * delegate state and completing the step, without setting the flag that TakeNowClickListener sets.
 */
package app.nux

import android.view.View

import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxTeachFragment

import org.joda.time.DateTime

internal class NotYetClickListener(val fragment: NuxTeachFragment, val date: DateTime?) : View.OnClickListener {
    override fun onClick(v: View) {
        Event.log(Event.NuxMedNotYetTapped)

        fragment.delegate.state.nextReminderDate = date

        fragment.delegate.onComplete()
    }
}
