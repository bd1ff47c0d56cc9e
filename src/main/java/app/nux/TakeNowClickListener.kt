/*
 * Handles the take tap by logging it, storing the given reminder date (possibly null) and setting
 * addLastTookTake in the delegate state, then completing the step.
 */
package app.nux

import android.view.View

import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxTeachFragment

import org.joda.time.DateTime

internal class TakeNowClickListener(val fragment: NuxTeachFragment, val date: DateTime?) : View.OnClickListener {
    override fun onClick(v: View) {

        Event.log(Event.NuxMedTakeTapped)

        fragment.delegate.state.nextReminderDate = date
        fragment.delegate.state.addLastTookTake = true

        fragment.delegate.onComplete()
    }
}
