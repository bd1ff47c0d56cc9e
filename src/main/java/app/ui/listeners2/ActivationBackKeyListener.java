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
        // Runs once per back key press, on the release event only.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismiss();
            fragment.dismissedListener.onDismissed();
        }
        // Returning false leaves the event unconsumed, so the dialog's default back handling still
        // runs.
        return false;
    }
}
