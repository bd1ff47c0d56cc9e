/*
 * Shared editor action listener that hides the keyboard for the field when the Done action fires;
 * other actions are ignored.
 */
package app.ui.listeners2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorvarex.util.Util;

/**
 * Profile editor action listener
 **/
public final class ProfileEditorActionListener implements TextView.OnEditorActionListener {

    public static final ProfileEditorActionListener INSTANCE = new ProfileEditorActionListener();

    private ProfileEditorActionListener() {}

    @Override
    public final boolean onEditorAction(final TextView text, final int actionId, final KeyEvent v) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Util.hideKeyboard(text);
        }
        // Returns false so the action is not consumed and the default editor handling still
        // follows.
        return false;
    }
}
