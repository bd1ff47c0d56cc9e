/*
 * Advances with onComplete after logging the Add More event, the same event
 * NextStepsAddMoreClickListener logs.
 */
package app.nux

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxNextStepsFragment

class NextStepsFinishClickListener(private val fragment: NuxNextStepsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Event.log(Event.NUXWhatsNextAddMoreTapped)
        fragment.delegate.onComplete()
    }
}
