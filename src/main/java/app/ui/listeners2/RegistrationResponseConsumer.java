/*
 * Handles the server's response to an email update. It dismisses the current dialog first in every
 * case. When the body reports a successful registration, it stores the new credentials, saves the
 * email, starts polling and closes the screen. Otherwise it logs a failure and shows one of three
 * toasts.
 */
package app.ui.listeners2;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.networking.responses.RegistrationResponse;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.UpdateEmailFragment;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class RegistrationResponseConsumer implements Consumer {
    public final UpdateEmailFragment fragment;
    public final String email;

    public RegistrationResponseConsumer(UpdateEmailFragment updateEmailFragment, String email) {
        this.fragment = updateEmailFragment;
        this.email = email;
    }

    @Override
    public final void accept(Object obj) {
        String email = this.email;
        Response response = (Response) obj;
        DialogManager.dismissAndShowNext();
        // A response that is not successful ends here, and no message is shown.
        if (response.isSuccessful()) {
            if (((RegistrationResponse) response.body()).wasRegistrationSuccessful()) {
                RegistrationResponse registration = (RegistrationResponse) response.body();
                // Order: credentials are updated first, then the email is saved in a transaction,
                // then polling starts. The screen closes only after all of these, if it is still
                // shown.
                Session.updateCouchCreds(registration.getUserdata().getCouchUrl(), registration.getUserdata().getCouchToken(), registration.getToken());
                MangoORM.transact(new EmailSaveRunnable(email));
                Pollers.startPolling(this.fragment.apiClient);
                Event.log(Event.UpdateEmailSuccess);
                Toast.makeText(MangoApp.instance, 2131820899, Toast.LENGTH_LONG).show();
                // isAdded avoids calling requireActivity on a detached fragment, which would
                // throw.
                if (this.fragment.isAdded()) {
                    this.fragment.requireActivity().onBackPressed();
                }
                return;
            }
            Event.log(Event.RegisterFailure);
            // Result 111 gets its own fixed message. Otherwise the server's error message is
            // shown, or a fallback message when that is null or empty.
            if (((RegistrationResponse) response.body()).getResult() == 111) {
                Toast.makeText(MangoApp.instance, 2131822268, Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(((RegistrationResponse) response.body()).getErrorMessage())) {
                Toast.makeText(MangoApp.instance, 2131822347, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(MangoApp.instance, ((RegistrationResponse) response.body()).getErrorMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
