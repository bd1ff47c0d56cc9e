package app.refill;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.ui.views.SplashTermsActivationView;

import io.reactivex.functions.Consumer;

/**
 * Failure handler for activation. The received object must be a Throwable, and it is recorded to
 * Crashlytics before the view shows its activation error.
 */
public final class TermsActivationFailureConsumer implements Consumer {
    public final SplashTermsActivationView view;

    public TermsActivationFailureConsumer(SplashTermsActivationView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        SplashTermsActivationView splashTermsActivationView = this.view;
        FirebaseCrashlytics.getInstance().recordException((Throwable) obj);
        splashTermsActivationView.showActivationError();
    }
}
