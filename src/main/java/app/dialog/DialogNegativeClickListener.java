/*
 * Runs an optional action when a dialog's negative button is pressed, then calls
 * DialogManager.dismissAndShowNext to close this dialog and bring up the next one.
 */
package app.dialog;

import android.content.DialogInterface;

import com.lorvarex.modals.DialogManager;

public final class DialogNegativeClickListener implements DialogInterface.OnClickListener {
    public final Runnable runnable;

    public DialogNegativeClickListener(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // A null runnable is allowed; the dismiss step runs either way.
        if (runnable != null) runnable.run();
        DialogManager.dismissAndShowNext();
    }
}
