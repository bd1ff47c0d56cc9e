package app.listeners.habits;

import android.view.animation.BounceInterpolator;

import com.lorvarex.ui.views.habits.RecordMindfulEatView;

/**
 * Bounces the eat button at index back to rest from the offset pixels that bounceIcon dropped it
 * by, with a bounce interpolator over 600 milliseconds.
 */
public final class MindfulEatBounceRunnable implements Runnable {
    public final int index;
    public final int offset;
    public final RecordMindfulEatView view;

    @Override
    public final void run() {
        this.view.eatButtons.get(this.index).animate().setInterpolator(new BounceInterpolator()).translationY(0f).setDuration(600);
    }

    public MindfulEatBounceRunnable(RecordMindfulEatView view, int index, int offset) {
        this.view = view;
        this.index = index;
        this.offset = offset;
    }
}
