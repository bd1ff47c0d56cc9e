package app.ui.listeners2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lorvarex.ui.fragments.ActivationDialogFragment;

/**
 * Back key used in activation
 **/
public final class ActivationBackKeyListener implements DialogInterface.OnKeyListener {

    private final ActivationDialogFragment fragment;

    public ActivationBackKeyListener(final ActivationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Runs for each back key event the dialog gets, press and release alike, since the key
        // action is not checked.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            fragment.dismiss();
            fragment.dismissedListener.onDismissed();
        }
        // Returning false leaves the event unconsumed, so the dialog's default back handling still
        // runs.
        return false;
    }
}
