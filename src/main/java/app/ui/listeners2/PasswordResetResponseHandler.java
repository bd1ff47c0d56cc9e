/*
 * Handles the server's password reset reply. The reset button is re-enabled and the dialog closed
 * before anything else. A successful reply is switched on its result code: 0 toasts success, logs
 * ForgotPasswordSuccess and pops the fragment, while 108 and any other code toast a failure
 * message and log ForgotPasswordFailure. A reply that is not successful gets the generic failure
 * toast and the same failure event.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.responses.ResetPasswordResponse;
import com.lorvarex.ui.fragments.PasswordResetFragment;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * Password reset response
 **/
public final class PasswordResetResponseHandler implements Consumer<Response<ResetPasswordResponse>> {

    private final PasswordResetFragment fragment;

    public PasswordResetResponseHandler(final PasswordResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Response<ResetPasswordResponse> response) {
        // Done before the reply is read, so these two steps run on every path, including an
        // unsuccessful reply.
        fragment.resetButton.setEnabled(true);
        DialogManager.dismissAndShowNext();
        if (response.isSuccessful()) {
            switch (response.body().getResult()) {
                    // success
                case 0:
                    Toast.makeText(
                                    MangoApp.instance,
                                    R.string.toast_password_reset_success,
                                    Toast.LENGTH_LONG)
                            .show();
                    Event.log(Event.ForgotPasswordSuccess);
                    // Only the success path leaves the screen; on each failure the fragment stays
                    // for another try.
                    fragment.popBackStack();
                    break;
                    // no email match
                case 108:
                    Toast.makeText(
                                    MangoApp.instance,
                                    R.string.toast_password_reset_not_matched,
                                    Toast.LENGTH_LONG)
                            .show();
                    Event.log(Event.ForgotPasswordFailure);
                    break;
                    // generic error
                default:
                    // Any result other than 0 or 108, for example an unknown code, gets the same
                    // message as a reply that is not successful.
                    Toast.makeText(
                                    MangoApp.instance,
                                    R.string.toast_password_reset_failed,
                                    Toast.LENGTH_LONG)
                            .show();
                    Event.log(Event.ForgotPasswordFailure);
                    break;
            }
        } else {
            Toast.makeText(
                            MangoApp.instance,
                            R.string.toast_password_reset_failed,
                            Toast.LENGTH_LONG)
                    .show();
            Event.log(Event.ForgotPasswordFailure);
        }
    }
}
