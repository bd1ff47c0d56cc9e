/*
 * Stand-in for com.aigestudio.wheelpicker.WheelPicker (cn.aigestudio.wheelpicker:WheelPicker), which
 * no registry serves. Written from the app's calls only: a view that picks one item of a list. It
 * draws the selected item's text with its neighbours above and below; dragging up or down, or
 * tapping the row above or below, selects another item and tells the listeners.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WheelPicker extends View {
    /** Told when the user selects an item. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /** Told as the wheel moves: the drag offset in pixels, the new position, and the scroll state. */
    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        /** 0 idle, 1 dragging. */
        void onWheelScrollStateChanged(int state);
    }

    private static final int VISIBLE_ROWS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = Collections.emptyList();
    private int position;
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;
    private float downY;
    private int downPosition;
    private boolean dragged;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        setClickable(true);
        // The list a layout gives in wheel_data (a string array).
        TypedArray a = context.obtainStyledAttributes(attrs, com.lorvarex.mango.R.styleable.WheelPicker);
        int items = a.getResourceId(com.lorvarex.mango.R.styleable.WheelPicker_wheel_data, 0);
        if (items != 0) {
            data = Arrays.asList(context.getResources().getStringArray(items));
        }
        a.recycle();
    }

    public List getData() {
        return data;
    }

    /** Shows the given items; the selected position is kept when it is still in the list. */
    public void setData(List data) {
        this.data = data == null ? Collections.emptyList() : data;
        position = clamp(position);
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return position;
    }

    public int getSelectedItemPosition() {
        return position;
    }

    /** Moves the wheel to the position (kept within the list) without telling the listeners. */
    public void setSelectedItemPosition(int position) {
        this.position = clamp(position);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private int rowHeight() {
        return (int) Math.ceil(paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, (int) Math.ceil(paint.measureText(String.valueOf(item))));
        }
        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = rowHeight() * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        int row = rowHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        int color = paint.getColor();
        for (int i = -(VISIBLE_ROWS / 2); i <= VISIBLE_ROWS / 2; i++) {
            int index = position + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // The selected item is drawn opaque, its neighbours faded.
            paint.setAlpha(i == 0 ? 255 : 96);
            canvas.drawText(String.valueOf(data.get(index)), centerX, baseline + i * row, paint);
        }
        paint.setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = position;
                dragged = false;
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrollStateChanged(1);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                int offset = (int) (event.getY() - downY);
                if (Math.abs(offset) > rowHeight() / 4) {
                    dragged = true;
                }
                // Dragging down brings the earlier items into the middle.
                position = clamp(downPosition - Math.round(offset / (float) rowHeight()));
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrolled(offset);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int target = position;
                if (!dragged) {
                    // A tap on the row above or below the middle one steps to it.
                    float third = getHeight() / 3f;
                    if (event.getY() < third) {
                        target = clamp(downPosition - 1);
                    } else if (event.getY() > 2 * third) {
                        target = clamp(downPosition + 1);
                    }
                    performClick();
                }
                select(target);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // The wheel goes back where the drag started, and nothing is selected.
                position = downPosition;
                invalidate();
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrollStateChanged(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int target) {
        position = target;
        invalidate();
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(position);
            onWheelChangeListener.onWheelScrollStateChanged(0);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(position), position);
        }
    }
}
