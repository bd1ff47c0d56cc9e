/*
 * Animates an AnimatedBarLayout's bar between two fractions of its bar_background view's width. It
 * sets the start width at once, then runs a delayed, overshooting animator, either alone or
 * together with the layout's animators.
 */
package com.lorvarex.ui.views.widgets

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AnticipateOvershootInterpolator
import app.ui.listeners4.BarWidthUpdateListener
import com.lorvarex.R

class AnimateBarWidthTask(val layout: AnimatedBarLayout,
                          private val startFraction: Float,
                          private val endFraction: Float,
                          private val duration: Long,
                          private val startDelay: Long) : () -> Unit {

    override fun invoke() {
        val barBackground = layout.findViewById<BarOutlineView>(R.id.bar_background)
        // E.g. a 300 px background with fractions 0.2 and 0.8 animates from 60 to 240 px.
        var startWidth: Float = barBackground!!.width * startFraction
        var endWidth = barBackground.width * endFraction

        // Set before the start delay, so the bar shows the start width while it waits.
        layout.updateBarWidth(startWidth.toInt())
        val widthAnimator = ValueAnimator.ofFloat(startWidth, endWidth).setDuration(duration)
        // The curve dips below the start and overshoots the end before it settles.
        widthAnimator.interpolator = AnticipateOvershootInterpolator()
        widthAnimator.startDelay = startDelay
        widthAnimator.addUpdateListener(BarWidthUpdateListener(layout))

        if (!layout.animators.isEmpty()) {
            // Run the layout's pending animators together with the width animation.
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(layout.animators)
            animatorSet.playTogether(widthAnimator)
            animatorSet.start()
        } else {
            widthAnimator.start()
        }
    }
}
