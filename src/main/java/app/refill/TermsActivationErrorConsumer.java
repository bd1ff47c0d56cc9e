/*
 * An RxJava error consumer for the activation request that records the received Throwable to
 * Crashlytics, then has the view show its activation error. ActivationCodeKeyListener subscribes
 * it alongside ActivationResponseConsumer.
 */
package app.refill;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.ui.views.SplashTermsActivationView;

import io.reactivex.functions.Consumer;

public final class TermsActivationErrorConsumer implements Consumer {
    public final SplashTermsActivationView view;

    public TermsActivationErrorConsumer(SplashTermsActivationView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        SplashTermsActivationView splashTermsActivationView = this.view;
        FirebaseCrashlytics.getInstance().recordException((Throwable) obj);
        splashTermsActivationView.showActivationError();
    }
}
