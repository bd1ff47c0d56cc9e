/*
 * Error consumer for the splash screen that records the throwable to Firebase Crashlytics and
 * still continues app initialization with the flag set to false, so a failure does not stop
 * startup.
 */
package app.splash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.ui.activities.SplashActivity;

import io.reactivex.functions.Consumer;

public final class SplashErrorHandler implements Consumer {
	public final SplashActivity activity;

	@Override
	public final void accept(final Object o) {
		FirebaseCrashlytics.getInstance().recordException((Throwable) o);
		this.activity.initializeApp(false);
	}

	public SplashErrorHandler(SplashActivity activity) {
		this.activity = activity;
	}
}
