package app.splash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.ui.activities.SplashActivity;

import io.reactivex.functions.Consumer;

/**
 * One shared stateless instance serves every subscriber; each received error goes to Crashlytics
 * as a non-fatal.
 */
public final class CrashReporter implements Consumer {
    public static final CrashReporter instance = new CrashReporter();

    @Override public final void accept(Object throwable) {
        Throwable e = (Throwable) throwable;
        // reads a static field of SplashActivity; the value is not used
        int i = SplashActivity.SPLASH_FLAG_START;
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
