/*
 * Logs the What's Next Done event and calls the delegate's onSkip rather than onComplete.
 */
package app.nux

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxNextStepsFragment

class NextStepsDoneFlowClickListener(private val fragment: NuxNextStepsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Event.log(Event.NUXWhatsNextDoneTapped)
        // Same event and onSkip call as NextStepsDoneClickListener.
        fragment.delegate.onSkip()
    }
}
