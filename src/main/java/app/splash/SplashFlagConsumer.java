/*
 * Consumer that passes each received Boolean to the splash activity's initializeApp;
 * SplashErrorHandler makes the same call with false.
 */
package app.splash;

import com.lorvarex.ui.activities.SplashActivity;

import io.reactivex.functions.Consumer;

public final class SplashFlagConsumer implements Consumer {
	public final SplashActivity activity;

	@Override
	public final void accept(final Object o) {
		this.activity.initializeApp((Boolean) o);
	}

	public SplashFlagConsumer(SplashActivity activity) {
		this.activity = activity;
	}
}
