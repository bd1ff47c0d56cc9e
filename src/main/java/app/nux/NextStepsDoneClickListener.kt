package app.nux

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxNextStepsFragment

class NextStepsDoneClickListener(private val fragment: NuxNextStepsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Event.log(Event.NUXWhatsNextDoneTapped)
        // Done goes to onSkip, while Add More uses onComplete.
        fragment.delegate.onSkip()
    }
}
