/*
 * Consumer that ignores the emitted value and tells the splash activity to go on with the
 * activation or NuxActivity flow.
 */
package app.splash;

import com.lorvarex.ui.activities.SplashActivity;

import io.reactivex.functions.Consumer;

public final class SplashLoginConsumer implements Consumer {
	public final SplashActivity activity;

	@Override
	public final void accept(final Object o) {
		this.activity.startActivationOrNux();
	}

	public SplashLoginConsumer(SplashActivity activity) {
		this.activity = activity;
	}
}
