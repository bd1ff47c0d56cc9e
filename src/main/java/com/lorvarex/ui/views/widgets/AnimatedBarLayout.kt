package com.lorvarex.ui.views.widgets

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lorvarex.R

class AnimatedBarLayout constructor(context: Context,
                                    attrs: AttributeSet) : FrameLayout(context, attrs) {
    var animators: MutableList<Animator> = mutableListOf()

    companion object {
    }

    /** Sets the width of the progress bar; negative widths are ignored. */
    fun updateBarWidth(width: Int) {
        if (width >= 0) {
            // Reassigning layoutParams below is what requests a new layout; changing the width
            // field alone would not.
            val widthParams = findViewById<View>(R.id.bar_progress)!!.layoutParams
            widthParams.width = width
            findViewById<View>(R.id.bar_progress)!!.layoutParams = widthParams
            invalidate()
        }
    }

    /**
     * Animates the bar from startFraction to endFraction of the background's width, together with
     * [animators]. It runs once the layout has been laid out, so the background's width is known.
     */
    fun animate(startFraction: Float, endFraction: Float, duration: Long, startDelay: Long) {
        post(AnimateBarWidthTask(this, startFraction, endFraction, duration, startDelay))
    }

    /**
     * Measures once with no size limits so children have measured sizes before the first layout
     * pass runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

}
