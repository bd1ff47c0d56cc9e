package app.nux

import android.view.View
import com.lorvarex.ui.nux.NuxConfettiFragment

class ConfettiDelegateClickListener(private val fragment: NuxConfettiFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // This calls onSkip, while the Get Started button calls onComplete.
        fragment.nuxDelegate.onSkip()
    }
}
