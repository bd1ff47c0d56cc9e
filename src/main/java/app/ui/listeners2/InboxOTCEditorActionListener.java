/*
 * Shared editor action listener that returns true for every action, which marks each one as
 * handled, so the text field's default action handling does not run.
 */
package app.ui.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lorvarex.ui.fragments.InboxOTCFragment;

public final class InboxOTCEditorActionListener implements TextView.OnEditorActionListener {

    public static final InboxOTCEditorActionListener INSTANCE = new InboxOTCEditorActionListener();

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int initialIndex = InboxOTCFragment.INITIAL_INDEX;
        return true;
    }
}
