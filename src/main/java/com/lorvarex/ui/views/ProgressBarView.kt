package com.lorvarex.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvarex.R
import com.lorvarex.globals.MangoLookup

/**
 * Horizontal bar filled from minProgress to maxProgress. The points names (points, levelStart,
 * levelStop, levelColor) are the same values seen as a level band: setting points also takes the
 * band of the level those points reach, which later assignments may override (a Level's "color" holds
 * its name string, not a colour).
 * When highlighted, the value and the band's end are written over the bar. When animated, a change
 * of progress fills the bar gradually.
 */
class ProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var shownProgress = 0f

    var progress: Int = 0
        set(value) {
            val from = shownProgress
            field = value
            if (animated) {
                ValueAnimator.ofFloat(from, value.toFloat()).apply {
                    addUpdateListener {
                        shownProgress = it.animatedValue as Float
                        invalidate()
                    }
                    start()
                }
            } else {
                shownProgress = value.toFloat()
                invalidate()
            }
        }
    var minProgress: Int = 0
    var maxProgress: Int = 100
    var progressColor: Int = ContextCompat.getColor(context, R.color.orange)
    var trackColor: Int = ContextCompat.getColor(context, R.color.charts_gray)
    var animated: Boolean = false
    var highlighted: Boolean = false

    var points: Int
        get() = progress
        set(value) {
            val level = MangoLookup.getLevelForPoints(value)
            levelStart = level.start
            // The top level has no end (-1); its bar is full.
            levelStop = if (level.stop == -1) value else level.stop
            progress = value
        }
    var levelStart: Int
        get() = minProgress
        set(value) {
            minProgress = value
        }
    var levelStop: Int
        get() = maxProgress
        set(value) {
            maxProgress = value
        }
    var levelColor: Int
        get() = progressColor
        set(value) {
            progressColor = value
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (right <= left || bottom <= top) {
            return
        }
        val radius = (bottom - top) / 2

        paint.style = Paint.Style.FILL
        paint.color = trackColor
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, paint)

        val span = (maxProgress - minProgress).toFloat()
        val fraction = if (span <= 0) 1f else ((shownProgress - minProgress) / span).coerceIn(0f, 1f)
        if (fraction > 0) {
            paint.color = progressColor
            rect.set(left, top, left + (right - left) * fraction, bottom)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        if (highlighted) {
            paint.color = ContextCompat.getColor(context, R.color.white)
            paint.textSize = (bottom - top) * 0.7f
            paint.textAlign = Paint.Align.LEFT
            val baseline = (top + bottom) / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText("$progress", left + radius, baseline, paint)
            paint.textAlign = Paint.Align.RIGHT
            paint.color = ContextCompat.getColor(context, R.color.charts_dark_gray)
            canvas.drawText("$maxProgress", right - radius, baseline, paint)
        }
    }
}
