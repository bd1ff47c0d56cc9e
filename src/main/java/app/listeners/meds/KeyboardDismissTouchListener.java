/*
 * Shared stateless touch listener: each touch hides the keyboard for the touched view, and
 * returning false leaves the event unconsumed for the view.
 */
package app.listeners.meds;

import android.view.MotionEvent;
import android.view.View;

import com.lorvarex.util.Util;

public final class KeyboardDismissTouchListener implements View.OnTouchListener {
    public static final KeyboardDismissTouchListener instance = new KeyboardDismissTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Util.hideKeyboard(view);
        return false;
    }
}
