package app.nux

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxSalutationFragment

class SalutationNoCodeClickListener(private val fragment: NuxSalutationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics(Event.PersonalizedNuxActivationCodeQuestionNoCodeTapped).capture()
        // Having no code calls onSkip, while having one calls onComplete.
        fragment.nuxDelegate.onSkip()
    }
}
