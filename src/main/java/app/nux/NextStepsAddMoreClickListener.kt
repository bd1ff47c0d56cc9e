package app.nux

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxNextStepsFragment

class NextStepsAddMoreClickListener(private val fragment: NuxNextStepsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Event.log(Event.NUXWhatsNextAddMoreTapped)
        // Add More advances with onComplete, while Done uses onSkip.
        fragment.delegate.onComplete()
    }
}
