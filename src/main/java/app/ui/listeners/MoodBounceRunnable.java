/*
 * Animates the mood view at the stored adapter position with a bounce interpolator over 600 ms.
 */
package app.ui.listeners;

import android.view.animation.BounceInterpolator;

import com.lorvarex.ui.adapters.MoodsPagerAdapter;

public final class MoodBounceRunnable implements Runnable {
    public final MoodsPagerAdapter adapter;
    public final int position;
    public final int offset;


    @Override public final void run() {
        MoodsPagerAdapter adapter = this.adapter;
        int position = this.position;
        int offset = this.offset;
        // There is no start() call because ViewPropertyAnimator begins on the next animation
        // frame. The view is looked up by position when this runs, so the position must still be
        // valid in adapter.views.
        adapter.views.get(position).animate().setInterpolator(new BounceInterpolator()).translationY(offset).translationY(-offset).setDuration(600L).withEndAction(null);
    }

    public MoodBounceRunnable(MoodsPagerAdapter adapter, int position, int offset) {
        this.adapter = adapter;
        this.position = position;
        this.offset = offset;
    }
}
