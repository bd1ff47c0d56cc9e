/*
 * Draws a circle fitted to the padded area: the grey track, then the orange slice for percent,
 * then the label. setPercent stores the value and invalidates, so onDraw repaints; all three draws
 * share one Paint, so each sets its own colour first.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvarex.R;

/**
 * Adherence percentage as a pie: the filled slice starts at 12 o'clock and runs clockwise over the
 * grey track, with the percentage written in the middle. Values are clamped to 0..100.
 */
public class PieView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();
    public int trackColor;
    public int pieColor;
    public int textColor;
    public int percent;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackColor = ContextCompat.getColor(context, R.color.charts_gray);
        pieColor = ContextCompat.getColor(context, R.color.orange);
        textColor = ContextCompat.getColor(context, R.color.charts_dark_gray);
        paint.setTextAlign(Paint.Align.CENTER);
        // A 14-unit text size scaled by screen density, e.g. 28 pixels at density 2.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shorter padded side sets the diameter, so the pie stays round.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Padding can use up the whole view; nothing is drawn then.
        if (size <= 0) {
            return;
        }
        // Centres along the longer side, e.g. a padded 200 by 100 area gives a size of 100 and an
        // offset of 50.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left, top, left + size, top + size);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        canvas.drawOval(bounds, paint);
        paint.setColor(pieColor);
        // Sweep in degrees, e.g. 33 gives 118.8; useCenter makes a wedge, not an arc.
        canvas.drawArc(bounds, -90, 360 * percent / 100f, true, paint);

        paint.setColor(textColor);
        // Ascent is negative, so taking off half of ascent plus descent centres the glyphs on
        // centerY.
        float baseline = bounds.centerY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(percent + "%", bounds.centerX(), baseline, paint);
    }
}
