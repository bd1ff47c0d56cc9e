/*
 * Frame layout whose top and bottom padding slide between two styled values as a progress fraction
 * changes. Only the two-argument constructor reads the styled values and the starting padding, so
 * the other constructors leave all of them at zero. resetPadding restores the padding the view had
 * at inflation.
 */
package com.lorvarex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorvarex.mango.Styleables;

public class FlexibleFrameLayout extends FrameLayout {
    /**
     * Start and end paddings come from styleable indices 0 to 3, rounded to whole pixels. A
     * missing attribute becomes -1.
     */
    private int startTop;
    private int endTop;
    private int topRange;
    private int startBottom;
    private int endBottom;
    private int bottomRange;

    /**
     * Captured at inflation so resetPadding can return to the layout's own padding.
     */
    private int defaultPaddingTop;
    private int defaultPaddingBottom;

    public FlexibleFrameLayout(Context context) {
        super(context);
    }

    public FlexibleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultPaddingTop = getPaddingTop();
        defaultPaddingBottom = getPaddingBottom();
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.FlexibleFrameLayoutStyleable.FlexibleFrameLayout,
                0,
                0);
        try {
            startTop = Math.round(a.getDimension(0, -1));
            endTop = Math.round(a.getDimension(1, -1));
            startBottom = Math.round(a.getDimension(2, -1));
            endBottom = Math.round(a.getDimension(3, -1));
            topRange = endTop - startTop;
            bottomRange = endBottom - startBottom;
        } finally {
            a.recycle();
        }
    }

    public FlexibleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProgress(float progress) {
        if (progress >= 0 && progress <= 1) {
            // Progress 0 gives the end value and progress 1 gives the start value. For example,
            // with startTop 20, endTop 100 and progress 0.25, the top padding is 100 - round(80 *
            // 0.25) = 80. Progress outside 0 to 1 leaves the padding unchanged.
            int scaledPaddingTop = endTop - Math.round(topRange * progress);
            int scaledPaddingBottom = endBottom - Math.round(bottomRange * progress);
            setPadding(getPaddingLeft(), scaledPaddingTop, getPaddingRight(), scaledPaddingBottom);
            // Redraws and re-lays out the view so the children are measured against the new
            // padding.
            invalidate();
            requestLayout();
        }
    }

    public void resetPadding() {
        setPadding(getPaddingLeft(), defaultPaddingTop, getPaddingRight(), defaultPaddingBottom);
        invalidate();
        requestLayout();
    }
}
