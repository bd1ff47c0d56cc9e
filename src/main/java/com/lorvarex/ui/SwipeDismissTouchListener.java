/*
 * Drives one touch gesture at a time on a view. DOWN records the start point and, when callbacks
 * allow, obtains a VelocityTracker. MOVE picks one axis once motion passes the touch slop, then
 * translates and fades the view. UP dismisses if the drag passed half the swipe size or was a fast
 * enough fling, animating the view off and calling onDismissStart and then onDismiss with a
 * direction code. The axis flags, deltas and tracker carry across calls and are reset on UP and
 * CANCEL. A null tracker means the gesture was refused, so later events fall through.
 */
package com.lorvarex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A {@link android.view.View.OnTouchListener} that lets a view be swiped away horizontally or
 * vertically and reports the dismissal through {@link DismissCallbacks}.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    public DismissCallbacks callbacks;
    public View view;

    /**
     * Only one of the two can become true per gesture, because each MOVE check requires the other
     * flag to be false.
     */
    public boolean swipingHorizontally;
    public boolean swipingVertically;
    /**
     * Hold the axis flags as they stood at the start of the latest MOVE, before that event may
     * change them.
     */
    public boolean wasSwipingHorizontally;
    public boolean wasSwipingVertically;

    /**
     * Either +touchSlop or -touchSlop, subtracted from the translation so the view starts moving
     * from the point where the slop was crossed instead of jumping. For example, with touchSlop 8
     * and deltaX 20, translationX becomes 12.
     */
    public int swipeOffset;
    public Object dismissToken;
    /**
     * Non-null only from an allowed DOWN until UP or CANCEL; it is pooled by the platform, so it
     * must be recycled before being dropped.
     */
    public VelocityTracker velocityTracker;

    public int maxFlingVelocity;
    public int minFlingVelocity;
    /**
     * A value of 1 marks the size as not yet measured; onTouch reads the view size while the value
     * is below 2.
     */
    public int swipeHeight = 1;
    public int swipeWidth = 1;
    public int touchSlop;

    /**
     * Store the last drag distance on the active axis. The MOVE and UP cases declare locals with
     * the same names, so writes to the fields go through this.
     */
    public float deltaX;
    public float deltaY;
    public float downX;
    public float downY;

    public long animDuration;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Four times the system minimum, so a fling must be quicker to count; a system value of 50
        // px/s becomes 200 px/s.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // Shared with resetView and both dismiss animations.
        animDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        // the token argument is not kept; callbacks always receive a null token
        this.dismissToken = null;
        this.callbacks = callbacks;
    }

    public final void resetView(View view) {
        // setListener(null) clears a dismiss listener left on the view's animator, so a snap-back
        // never fires onDismissStart or onDismiss.
        view.animate().translationX(0).translationY(0).alpha(1).setDuration(animDuration).setListener(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // offset because the view is translated during swipe
        event.offsetLocation(deltaX, deltaY);
        // Measures the width lazily, once the view has been laid out, and caps it at 491. A width
        // of 1080 becomes 491, and 300 stays 300. A width of 0 or 1 is measured again on the next
        // event.
        if (swipeWidth < 2 && ((swipeWidth = view.getWidth()) > 491)) {
            swipeWidth = 491;
        }

        // Height is measured lazily like the width, but without a cap.
        if (swipeHeight < 2) {
            swipeHeight = view.getHeight();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();
                // When canSwipe is false the tracker stays null, and every later case breaks out
                // early. Returning false lets the view still receive the DOWN, so taps keep
                // working.
                if (callbacks.canSwipe(dismissToken)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                // Raw screen coordinates, so the view's own translation does not change the
                // measured distance.
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;

                velocityTracker.addMovement(event);
                // Units of 1000 give pixels per second, the same units as the fling limits.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityY);
                boolean dismissHorizontal = false;
                boolean dismissRight = false;
                boolean dismissVertical = false;
                boolean dismissDown = false;
                // Dismiss by distance needs more than half the width, using integer division: a
                // width of 491 gives 245, so deltaX of -300 dismisses to the left. Failing that, a
                // fling dismisses when its speed is within the limits and it is mostly horizontal.
                if (Math.abs(deltaX) > swipeWidth / 2 && swipingHorizontally) {
                    dismissHorizontal = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && absVelocityY < absVelocityX && swipingHorizontally) {
                    // dismiss only if flinging in the same direction as dragging
                    dismissHorizontal = (velocityX < 0) == (deltaX < 0);
                    // A fling dismisses only when the velocity sign matches the drag sign, so this
                    // direction always agrees with the drag.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // Same rules as the horizontal axis, measured against swipeHeight.
                if (Math.abs(deltaY) > swipeHeight / 2 && swipingVertically) {
                    dismissVertical = true;
                    dismissDown = deltaY > 0;
                } else if (minFlingVelocity <= absVelocityY && absVelocityY <= maxFlingVelocity
                        && absVelocityX < absVelocityY && absVelocityX < absVelocityY && swipingVertically) {
                    // dismiss only if flinging in the same direction as dragging
                    dismissVertical = (velocityY < 0) == (deltaY < 0);
                    dismissDown = velocityTracker.getYVelocity() > 0;
                }
                // dismiss directions: 0 left, 1 right, 2 up, 3 down
                boolean dismiss;
                // The axis flags exclude each other, so at most one of dismissHorizontal and
                // dismissVertical is true.
                if (dismissHorizontal) {
                    final int direction = dismissRight ? 1 : 0;
                    v.animate()
                            .translationX((dismissRight ? swipeWidth : -swipeWidth) * 2)
                            .alpha(0)
                            .setDuration(animDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    callbacks.onDismissStart(view, dismissToken);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // direction is 0 for left and 1 for right. The token is the
                                    // null dismissToken.
                                    callbacks.onDismiss(view, dismissToken, direction);
                                }
                            });
                    dismiss = true;
                } else if (!dismissVertical) {
                    // A tap with no swipe axis leaves the view untouched; a swipe that fell short
                    // snaps back.
                    if (swipingHorizontally || swipingVertically) {
                        resetView(view);
                    }
                    dismiss = false;
                } else {
                    final int direction = dismissDown ? 3 : 2;
                    v.animate()
                            .translationY((dismissDown ? swipeHeight : -swipeHeight) * 2)
                            .alpha(0)
                            .setDuration(animDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    callbacks.onDismissStart(view, dismissToken);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    callbacks.onDismiss(view, dismissToken, direction);
                                }
                            });
                    dismiss = true;
                }

                // Clears all per-gesture state so the next DOWN starts fresh.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }

                velocityTracker = null;
                this.deltaX = 0;
                this.deltaY = 0;
                downX = 0;
                downY = 0;
                swipingHorizontally = false;
                swipingVertically = false;

                if (dismiss) {
                    // Consuming the UP after a dismiss keeps the view from also treating it as a
                    // click.
                    return true;
                }

                return false;
            }

            // Cancels the gesture like a short UP: the view snaps back and the tracker and state
            // are cleared.
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                resetView(view);
                velocityTracker.recycle();
                velocityTracker = null;
                deltaX = 0;
                deltaY = 0;
                downX = 0;
                downY = 0;
                swipingHorizontally = false;
                swipingVertically = false;
                break;
            }

            case MotionEvent.ACTION_OUTSIDE: {
                // Reported even when no gesture is being tracked.
                callbacks.onSwipeCancelled();
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                wasSwipingHorizontally = swipingHorizontally;
                wasSwipingVertically = swipingVertically;

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // Starts a horizontal swipe once the drag passes the slop and vertical movement is
                // under half the horizontal. With a slop of 8 and dx 20, dy 9 qualifies, but dy 11
                // starts neither axis yet. The check repeats on each MOVE, so while it holds the
                // cancel is sent again and swipeOffset is recomputed.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2 && !swipingVertically) {
                    swipingHorizontally = true;
                    swipeOffset = deltaX > 0 ? touchSlop : -touchSlop;
                    // Keeps parent containers, such as scroll views, from taking over the gesture.
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // The copied event is recycled right after use because it comes from the
                    // platform pool.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                // The vertical test mirrors the horizontal one, with the axes swapped.
                if (Math.abs(deltaY) > touchSlop && Math.abs(deltaX) < Math.abs(deltaY) / 2 && !swipingHorizontally) {
                    swipingVertically = true;
                    swipeOffset = deltaY > 0 ? touchSlop : -touchSlop;
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }


                if (swipingHorizontally) {
                    this.deltaX = deltaX;
                    view.setTranslationX(deltaX - swipeOffset);
                    // Alpha falls linearly and reaches 0 at twice the width: deltaX 245 with a
                    // width of 491 gives about 0.75.
                    view.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 1f * Math.abs(deltaX) / (swipeWidth * 2))));
                    return true;
                } else if (swipingVertically) {
                    this.deltaY = deltaY;
                    view.setTranslationY(deltaY - swipeOffset);
                    // Only downward drags fade the view; an upward drag keeps its alpha.
                    if (deltaY > 0)
                        view.setAlpha(Math.max(0f, Math.min(1f,
                                1f - 1f * Math.abs(deltaY) / (swipeHeight * 2))));
                    return true;
                }
            }
        }
        // Reached for DOWN-less paths, CANCEL and any MOVE before an axis is chosen, so the view
        // handles those events itself.
        return false;
    }

    /**
     * onDismiss receives the direction codes 0 to 3 from the UP case, and every token passed is
     * the null dismissToken.
     */
    public interface DismissCallbacks {
        void onDismiss(View view, Object token, int direction);

        void onSwipeCancelled();

        /**
         * Called to determine whether swiping is allowed for the given token.
         */
        boolean canSwipe(Object token);

        void onDismissStart(View view, Object token);
    }

}
