/*
 * Error handler for an RxJava stream on the splash screen. It records the throwable as a non-fatal
 * exception in Firebase Crashlytics, then calls the activity's initializeApp(false).
 */
package app.splash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.ui.activities.SplashActivity;

import io.reactivex.functions.Consumer;

public final class SplashErrorConsumer implements Consumer {
    public final SplashActivity activity;

    @Override public final void accept(Object throwable) {
        SplashActivity splashActivity = this.activity;
        Throwable e = (Throwable)throwable;
        FirebaseCrashlytics.getInstance().recordException(e);
        splashActivity.initializeApp(false);
    }

    public SplashErrorConsumer(SplashActivity activity) {
        this.activity = activity;
    }
}
