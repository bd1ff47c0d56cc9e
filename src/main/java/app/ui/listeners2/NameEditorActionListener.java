/*
 * Shared editor action listener that hides the text cursor when the keyboard's Done action fires;
 * other actions change nothing.
 */
package app.ui.listeners2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Name editor action listener
 **/
public final class NameEditorActionListener implements TextView.OnEditorActionListener {

    public static final NameEditorActionListener INSTANCE = new NameEditorActionListener();

    private NameEditorActionListener() {}

    @Override
    public final boolean onEditorAction(final TextView text, final int actionId, final KeyEvent v) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            text.setCursorVisible(false);
        }
        // Returning false leaves the action unconsumed, so the default IME handling for Done, such
        // as closing the keyboard, still runs.
        return false;
    }
}
