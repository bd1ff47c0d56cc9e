/*
 * Captures the Get Started analytics event, then advances with onComplete, whereas
 * ConfettiDelegateClickListener calls onSkip.
 */
package app.nux

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxConfettiFragment

class GetStartedClickListener(private val fragment: NuxConfettiFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics(Event.PersonalizedNuxIntroGetStartedTapped).capture()
        fragment.nuxDelegate.onComplete()
    }
}
