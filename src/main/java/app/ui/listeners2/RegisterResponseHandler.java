/*
 * RxJava consumer for the registration response, holding the register fragment and the email that
 * was entered. It always dismisses the current dialog first. It then treats the reply as a success
 * only when both the HTTP status and the body report success. Failures log an event, show a toast
 * and capture analytics. Success stores credentials, saves the email, starts polling and shows a
 * confirmation dialog and toast.
 */
package app.ui.listeners2;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.community.OnboardingState;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.modals.SingleButtonDialog;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.networking.responses.RegistrationResponse;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.RegisterFragment;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import retrofit2.Response;

public final class RegisterResponseHandler implements Consumer {
    public final RegisterFragment fragment;
    public final String email;

    public RegisterResponseHandler(RegisterFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public final void accept(Object obj) {
        Response<RegistrationResponse> response = (Response<RegistrationResponse>) obj;
        Objects.requireNonNull(this.fragment);
        RegisterFragment fragment = this.fragment;
        String email = this.email;

        DialogManager.dismissAndShowNext();

        // The status is checked first, so wasRegistrationSuccessful is only asked of the body of a
        // successful response.
        if (!response.isSuccessful() || !response.body().wasRegistrationSuccessful()) {
            Event.log(Event.RegisterFailure);

            // The server's own error message is shown when the body carries a non-empty one.
            // Otherwise, including when the body is null, a fixed string resource is shown. Both
            // branches capture the same analytics event.
            if (response.body() != null &&  !TextUtils.isEmpty(response.body().getErrorMessage())) {
                Toast.makeText(fragment.getContext(), response.body().getErrorMessage(), Toast.LENGTH_LONG).show();
                (new Analytics(Event.RegistrationApiUnsuccessfulResponse)).withRegistrationResponse(response.body()).captureWithoutKiss();
            }
            else {
                Toast.makeText(MangoApp.instance, 2131822347, Toast.LENGTH_LONG).show();
                (new Analytics(Event.RegistrationApiUnsuccessfulResponse)).withRegistrationResponse(response.body()).captureWithoutKiss();
            }
        }
        else {
            RegistrationResponse registrationResponse = response.body();

            // The couch URL and couch token come from the body's userdata, while the third value
            // is the token at the body's top level.
            Session.updateCouchCreds(
                    registrationResponse.getUserdata().getCouchUrl(),
                    registrationResponse.getUserdata().getCouchToken(),
                    registrationResponse.getToken()
            );

            // Runs inside a MangoORM transaction; besides the email, SaveRegistrationEmailTask
            // adds 10 to today's extra value.
            MangoORM.transact(new SaveRegistrationEmailTask(email));

            Pollers.startPolling(fragment.apiClient);
            Event.log(Event.RegisterCreationSuccess);

            fragment.couchDB.storeAnchor(MangoORM.getUser());
            MangoORM.getUser().getOnboardingStateMutableLiveData().postValue(OnboardingState.Refresh);

            final SingleButtonDialog dialog = new SingleButtonDialog<>(fragment.getActivity());

            dialog.builder.setTitle(2131822349);
            dialog.builder.setMessage(2131822348);
            // Pressing OK runs RegisterBackPressTask, which sends a back press to the fragment's
            // base activity.
            dialog.setOkButton(new RegisterBackPressTask(fragment));
            dialog.show();

            final FancyToast toast = new FancyToast(2131822215);

            toast.iconRes = 2131231396;
            toast.iconBackgroundRes = 2131231397;
            toast.setDuration(10_000);
            toast.setBackgroundColor(2);
            toast.enqueue();
        }
    }
}
