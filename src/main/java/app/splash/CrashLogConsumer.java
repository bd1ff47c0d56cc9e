/*
 * Shared stateless consumer that records each received error to Firebase Crashlytics; the value
 * must be a Throwable or the cast fails.
 */
package app.splash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.functions.Consumer;

public final class CrashLogConsumer implements Consumer {
	public static final CrashLogConsumer INSTANCE;

	static {
		INSTANCE = new CrashLogConsumer();
	}

	@Override
	public final void accept(final Object o) {
		FirebaseCrashlytics.getInstance().recordException((Throwable) o);
	}
}
