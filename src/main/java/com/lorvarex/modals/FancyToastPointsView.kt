/*
 * Fills a points toast from the FancyToastPoints held in fancyToast: it shows the starting count
 * and title, drives a counter and a progress bar toward the new total, and can later swap the
 * title for a label. bindContent reads the data and calls animatePoints, which builds the counter
 * animator and hands it, with the bar fractions, to an AnimatedBarLayout.
 */
package com.lorvarex.modals

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView

import com.lorvarex.R
import com.lorvarex.ui.views.widgets.AnimatedBarLayout

public class FancyToastPointsView : DismissibleToastView {

    companion object {
        const val defaultCount = 0
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun bindContent() {
        // Any other toast type leaves the views unbound.
        val points = fancyToast as? FancyToastPoints ?: return
        with(points) {
            findViewById<AppCompatTextView>(R.id.pointsAddedTextView).setText(initialPoints.toString())
            findViewById<AppCompatTextView>(R.id.titleTextView).setText(text)
            animatePoints(initialPoints, initialPoints + pointsToAdd, totalPoints)
            // The title fades out after 1.9 s, then reappears showing the label.
            label?.let {
                findViewById<AppCompatTextView>(R.id.titleTextView).animate()
                        .alpha(0F)
                        .setStartDelay(1900)
                        .withEndAction {
                            // Swap in the label once the title has faded out
                            val titleTextView = findViewById<AppCompatTextView>(R.id.titleTextView)
                            titleTextView.text = it
                            titleTextView.animate().alpha(1F).start()
                        }
                        .start()
            }
        }
    }

    public fun animatePoints(initialValue: Int, newValue: Int, totalValue: Int) {
        val pointsAnimation = ValueAnimator.ofInt(initialValue, newValue)
                .setDuration(1200)
                .apply {
                    startDelay = 1200
                    // This 700 ms replaces the 1200 set above, so the counter runs for 700 ms
                    // after a 1200 ms delay.
                    duration = 700
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation ->
                        findViewById<AppCompatTextView>(R.id.pointsAddedTextView).text = animation.animatedValue.toString()
                    }
                }

        val progressBarLayout = findViewById<View>(R.id.progressBarLayout) as? AnimatedBarLayout
        if (progressBarLayout != null) {
            progressBarLayout.animators.addAll(arrayOf<Animator>(pointsAnimation))
            val total = totalValue.toFloat()
            // Float division gives the bar fractions; for example, initial 40, new 60 and total
            // 200 move the bar from 0.2 to 0.3.
            progressBarLayout.animate(initialValue / total, newValue / total, 700L, 1200L)
        }
    }
}
