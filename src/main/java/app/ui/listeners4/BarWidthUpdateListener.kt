package app.ui.listeners4

import android.animation.ValueAnimator
import com.lorvarex.ui.views.widgets.AnimatedBarLayout

/**
 * Listener used to update the value of our bar width over time.
 */
class BarWidthUpdateListener(private val barLayout: AnimatedBarLayout) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        barLayout.updateBarWidth(animatedValue.toInt())
    }
}
