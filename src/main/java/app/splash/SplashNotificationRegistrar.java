/*
 * Consumer that, whatever value it receives, flags push-notification registration for a retry in
 * the session and then continues splash initialization.
 */
package app.splash;

import com.lorvarex.struct.Session;
import com.lorvarex.ui.activities.SplashActivity;

import io.reactivex.functions.Consumer;

public final class SplashNotificationRegistrar implements Consumer {
	public final SplashActivity activity;

	@Override
	public final void accept(final Object o) {
		Session.setShouldRetryPushNotificationRegistration(true);
		this.activity.runInitialization();
	}

	public SplashNotificationRegistrar(SplashActivity activity) {
		this.activity = activity;
	}
}
