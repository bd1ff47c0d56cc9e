/*
 * Runs a bounce-eased vertical translation on one view for 600 ms, using
 * RecordBinarySymptomView.translationDp as the offset, whenever the runnable is executed.
 */
package app.ui.listeners3

import android.view.View
import android.view.animation.BounceInterpolator
import com.lorvarex.ui.views.symptoms.RecordBinarySymptomView

class BounceViewRunnable(
    private val view: View
) : Runnable {

    /**
     * ViewPropertyAnimator starts on its own on the next frame, so no explicit start call is
     * needed here.
     */
    override fun run() {
        view.animate()
            .setInterpolator(BounceInterpolator())
            .translationY(RecordBinarySymptomView.translationDp)
            .translationY(-RecordBinarySymptomView.translationDp)
            .setDuration(600)
            .withEndAction(null)
    }
}
