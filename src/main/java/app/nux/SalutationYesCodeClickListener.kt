package app.nux

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxSalutationFragment

class SalutationYesCodeClickListener(private val fragment: NuxSalutationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics(Event.PersonalizedNuxActivationCodeQuestionYesCodeTapped).capture()
        // Yes advances with onComplete, while the No button uses onSkip.
        fragment.nuxDelegate.onComplete()
    }
}
