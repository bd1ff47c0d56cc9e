/*
 * ScrollView that reports each scroll change, with the new x and y offsets, to at most one
 * listener.
 */
package com.lorvarex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    /**
     * Setting a new listener replaces the old one. Setting null stops the callbacks.
     */
    private ScrollViewListener scrollListener =
            null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldl, int oldt) {
        super.onScrollChanged(x, y, oldl, oldt);
        if (scrollListener != null) {
            // Only the new offsets are passed on; the old ones are dropped.
            scrollListener.onScrollChanged2(this, x, y);
        }
    }

    public static interface ScrollViewListener {
        void onScrollChanged2(ObservableScrollView scrollView,
                                    int x,
                                    int y);
    }
}
