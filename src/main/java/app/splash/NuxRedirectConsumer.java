/*
 * Consumer that ignores its value and opens NuxActivity from the splash activity; unlike the
 * redirects in ActivationResponseHandler's success paths, it does not finish the splash.
 */
package app.splash;

import android.content.Intent;

import com.lorvarex.ui.activities.NuxActivity;
import com.lorvarex.ui.activities.SplashActivity;

import io.reactivex.functions.Consumer;

public final class NuxRedirectConsumer implements Consumer {
	public final SplashActivity activity;

	@Override
	public final void accept(final Object o) {
		this.activity.startActivity(new Intent(this.activity, NuxActivity.class));
	}

	public NuxRedirectConsumer(SplashActivity activity) {
		this.activity = activity;
	}
}
