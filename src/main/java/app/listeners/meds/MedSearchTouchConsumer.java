/*
 * Shared touch listener that returns true for every touch, consuming it so the view's own touch
 * handling never runs.
 */
package app.listeners.meds;

import android.view.MotionEvent;
import android.view.View;

public final class MedSearchTouchConsumer implements View.OnTouchListener {
    public static final MedSearchTouchConsumer instance = new MedSearchTouchConsumer();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
