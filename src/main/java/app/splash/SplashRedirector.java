/*
 * Runnable that leaves the migration screen by starting the splash activity and finishing the
 * migration activity, so back navigation does not return to it.
 */
package app.splash;

import android.content.Intent;

import com.lorvarex.ui.activities.MigrationActivity;
import com.lorvarex.ui.activities.SplashActivity;

public final class SplashRedirector implements Runnable {
	public final MigrationActivity activity;

	@Override
	public final void run() {
		this.activity.startActivity(new Intent(this.activity, SplashActivity.class));
		this.activity.finish();
	}

	public SplashRedirector(MigrationActivity activity) {
		this.activity = activity;
	}
}
