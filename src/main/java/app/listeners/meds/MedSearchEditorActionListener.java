/*
 * Shared editor action listener that reports every editor action as handled by returning true, so
 * the field's default action handling is skipped.
 */
package app.listeners.meds;

import android.view.KeyEvent;
import android.widget.TextView;

public final class MedSearchEditorActionListener implements TextView.OnEditorActionListener {
    public static final MedSearchEditorActionListener instance = new MedSearchEditorActionListener();

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return true;
    }
}
