/*
 * Hosts a row of pages inside a bound LinearLayout and watches touches for horizontal flings.
 * After inflation, onFinishInflate binds the item layout and works out the page width from the
 * layout params or the screen width. It then creates the gesture detector and registers this view
 * as its own touch listener. Each touch goes first to the detector, whose fling handler checks
 * speed and horizontal distance; touches it doesn't consume fall through to the normal scroll
 * handling.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;
import com.lorvarex.util.MeasureUtil;

/**
 * A horizontal scroller that holds its pages in an item layout, one page width each.
 */
public class HorizontalPagerView extends HorizontalScrollView implements View.OnTouchListener {
    /**
     * Speed threshold in pixels per second, compared with the absolute X velocity, so -500 and 500
     * both pass while 120 does not.
     */
    private static final int minimumFlingVelocity = 170;
    /**
     * Minimum horizontal travel in pixels between the first and last event before a fling counts
     * as a slide in either direction.
     */
    private static final int arbitaryGap = 30;
    public static final int initialPage = 0;
    /**
     * Width of one page in pixels; it stays 0 until onFinishInflate sets it.
     */
    public int pageWidth = 0;
    public GestureDetector gestureDetector;
    @BindView(R.id.item_layout)
    public LinearLayout itemLayout;
    public OnPageChangeListener pageChangeListener;

    public LinearLayout getItemLayout() {
        return itemLayout;
    }

    protected HorizontalPagerView() {
        super(null);
    }

    public HorizontalPagerView(Context context) {
        super(context);
    }

    public HorizontalPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs here because the children exist only once inflation finishes; item_layout must be
        // among them or binding throws.
        ButterKnife.bind(this, this);
        pageWidth = (getLayoutParams() == null ? 0 : getLayoutParams().width);
        // Missing params give 0, and a zero width or the negative MATCH_PARENT and WRAP_CONTENT
        // values all fall back to the screen width.
        if (pageWidth <= 0) {
            pageWidth = MeasureUtil.screenWidth;
            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                // Example: a screen width of 1080 with 24 left and 24 right margin gives pages
                // 1032 wide.
                pageWidth -= ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin + ((ViewGroup.MarginLayoutParams) getLayoutParams()).rightMargin;
            }
        }
        gestureDetector = new GestureDetector(getContext(), new PageGestureDetector());
        // The listener is registered only after the detector is created, because onTouch
        // dereferences the detector.
        setOnTouchListener(this);
    }

    public int getPage() {
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for a consumed fling stops the event from reaching the scroll view's own
        // onTouchEvent.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
            // a release without a fling is left to the scroll view
            return false;
        }
        return false;
    }

    @Override
    public void removeAllViews() {
        // Clears the pages inside itemLayout rather than the scroll view's own child, so the item
        // layout stays attached for new pages; itemLayout must already be bound.
        itemLayout.removeAllViews();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public interface OnPageChangeListener {}

    public class PageGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            //is speed too slow?
            if (Math.abs(velocityX) < minimumFlingVelocity) {
                return false;
            }
            // Both events are needed for the distance checks below.
            if (e1 == null || e2 == null) {
                return false;
            }

            //right slide
            if (e1.getX() - e2.getX() > arbitaryGap) {
                int current = getPage();
                if (itemLayout.getChildCount() - 1 <= current) {
                    itemLayout.getChildCount();
                }
                throw null;
            }
            //left slide
            else if (e2.getX() - e1.getX() > arbitaryGap) {
                throw null;
            }
            // Movement of 30 pixels or less either way, for example from x=200 to x=215, is not a
            // slide, so the event is not consumed.
            return false;
        }
    }
}
