/*
 * Shared touch listener that hides the soft keyboard on any touch of the view, then returns false
 * so the view still handles the touch as usual.
 */
package app.ui.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.lorvarex.ui.fragments.InboxOTCFragment;
import com.lorvarex.util.Util;

public final class InboxOTCTouchListener implements View.OnTouchListener {

    public static final InboxOTCTouchListener INSTANCE = new InboxOTCTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int initialIndex = InboxOTCFragment.INITIAL_INDEX;
        Util.hideKeyboard(view);
        return false;
    }
}
