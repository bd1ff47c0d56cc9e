/*
 * A success consumer for an activation claim. A successful Retrofit Response goes to the view's
 * handleActivationResponse. Any other response is recorded to Crashlytics through
 * CommonUtils.recordException with a fixed message.
 */
package app.refill;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.ui.views.SplashTermsActivationView;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

import app.text.CommonUtils;

public final class ClaimActivationResponseConsumer implements Consumer {
    public final SplashTermsActivationView view;

    public ClaimActivationResponseConsumer(SplashTermsActivationView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        SplashTermsActivationView splashTermsActivationView = this.view;
        Response response = (Response) obj;
        // isSuccessful covers status codes 200 through 299, so a 204 is handled here and a 404
        // falls through to the recording step.
        if (response.isSuccessful()) {
            splashTermsActivationView.handleActivationResponse(response);
            return;
        }
        CommonUtils.recordException("unable to claim activation code", FirebaseCrashlytics.getInstance());
        throw null;
    }
}
