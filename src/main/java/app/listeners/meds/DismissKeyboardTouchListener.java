/*
 * Shared stateless touch listener that hides the keyboard for the touched view and returns false,
 * so the touch still reaches the view's own handling.
 */
package app.listeners.meds;

import android.view.MotionEvent;
import android.view.View;

import com.lorvarex.util.Util;

public final class DismissKeyboardTouchListener implements View.OnTouchListener {
    public static final DismissKeyboardTouchListener instance = new DismissKeyboardTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Util.hideKeyboard(view);
        return false;
    }
}
