/*
 * Error consumer for the password reset request. It calls DialogManager.dismissAndShowNext, shows
 * the network unavailable toast, logs ForgotPasswordFailure and re-enables the fragment's reset
 * button so the user can try again.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.PasswordResetFragment;

import io.reactivex.functions.Consumer;

/**
 * Password reset error
 **/
public final class PasswordResetErrorHandler implements Consumer<Throwable> {

    private final PasswordResetFragment fragment;

    public PasswordResetErrorHandler(final PasswordResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Throwable throwable) {
        DialogManager.dismissAndShowNext();
        Toast.makeText(
                        MangoApp.instance,
                        R.string.toast_network_unavailable,
                        Toast.LENGTH_LONG)
                .show();
        Event.log(Event.ForgotPasswordFailure);
        // The button is re-enabled whatever the throwable, matching PasswordResetResponseHandler,
        // which does the same before it reads the reply.
        fragment.resetButton.setEnabled(true);
    }
}
