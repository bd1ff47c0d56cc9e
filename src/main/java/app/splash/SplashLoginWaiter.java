/*
 * Repeated check that waits for the login session to end. Once LoginTask reports no active
 * session, it posts SplashRouter to the UI thread, then cancels and clears the activity's poll
 * future so no further checks run.
 */
package app.splash;

import com.lorvarex.initialization.LoginTask;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.util.Util;

public final class SplashLoginWaiter implements Runnable {
	public final SplashActivity activity;

	@Override
	public final void run() {
		SplashActivity activity = this.activity;
		if (!LoginTask.sessionActive) {
			Util.runOnUiThread(new SplashRouter(activity), activity);
			activity.getPollFuture().cancel(true);
			activity.setPollFuture(null);
		}
	}

	public SplashLoginWaiter(SplashActivity activity) {
		this.activity = activity;
	}
}
