/*
 * Progress indicator that adds three ImageViews after inflation and uses frame animations as their
 * backgrounds. A boolean styled attribute chooses between the coloured and grey drawables and
 * between two margin sizes. The dots start and stop together as the view's visibility or an
 * ancestor's changes, and they stop on detach. The started flag makes repeated start or stop calls
 * do nothing.
 */
package com.lorvarex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvarex.mango.R;
import com.lorvarex.mango.Styleables;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress indicator made of three animated dots.
 */
public class ThreeDotProgressBar extends LinearLayout {

    /**
     * Prevents the dots from being restarted or stopped again when several visibility callbacks
     * arrive.
     */
    private boolean started = false;
    private List<AnimationDrawable> dots;
    private LinearLayout.LayoutParams dotParams;
    private boolean colored = false;

    public ThreeDotProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(
                attributeSet,
                Styleables.FlexibleFrameLayoutStyleable.ThreeDotProgressBar);
        try {
            // Styleable index 0 is read as the boolean that chooses the coloured variant.
            colored = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
        // One LayoutParams instance, with equal margins on all sides, is shared by all three dots.
        dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int paddingSide;
        if (colored) {
            paddingSide = Math.round(context.getResources().getDimension(R.dimen.progress_dot_padding_small));
        } else {
            paddingSide = Math.round(context.getResources().getDimension(R.dimen.progress_dot_padding));
        }
        dotParams.setMargins(paddingSide, paddingSide, paddingSide, paddingSide);

        // The list is empty until onFinishInflate fills it. The null checks in start and stop
        // cover any call made before this assignment.
        dots = new ArrayList<AnimationDrawable>(3);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ImageView dot1 = addDot();
        ImageView dot2 = addDot();
        ImageView dot3 = addDot();
        dot1.setBackgroundResource(colored ? R.drawable.progress_dot_animation1 : R.drawable.progress_dot_animation1_grey);
        dot2.setBackgroundResource(colored ? R.drawable.progress_dot_animation2 : R.drawable.progress_dot_animation2_grey);
        dot3.setBackgroundResource(colored ? R.drawable.progress_dot_animation3 : R.drawable.progress_dot_animation3_grey);

        // These casts require each drawable resource to be an animation drawable; any other kind
        // throws ClassCastException.
        dots.add((AnimationDrawable) dot1.getBackground());
        dots.add((AnimationDrawable) dot2.getBackground());
        dots.add((AnimationDrawable) dot3.getBackground());

        // Animation begins right after inflation, without waiting for a visibility change.
        startAnimation();
    }

    private void startAnimation() {
        if (dots != null && !started) {
            for (AnimationDrawable dot : dots) {
                dot.start();
            }
            started = true;
        }
    }

    private void stopAnimation() {
        if (dots != null && started) {
            for (AnimationDrawable dot : dots) {
                dot.stop();
            }
            started = false;
        }
    }

    private ImageView addDot() {
        ImageView dot = new ImageView(getContext());
        addView(dot, dotParams);
        return dot;
    }


    @Override
    public void setVisibility(int visibility) {
        // Ties the animation to explicit visibility calls: VISIBLE starts it, while INVISIBLE or
        // GONE stops it.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
