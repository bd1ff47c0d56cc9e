/*
 * Checks migration status each time it runs and does nothing while a migration is still running.
 * Once it has stopped, success redirects to the splash screen on the UI thread. Failure records an
 * exception and, after a delay of 2000, shows the error messages. In either case the activity's
 * progress task is cancelled.
 */
package app.splash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.initialization.MigrationException;
import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.ui.activities.MigrationActivity;
import com.lorvarex.util.Util;

public final class MigrationCompleter implements Runnable {
	public final MigrationActivity activity;

	@Override
	public final void run() {
		MigrationActivity activity = this.activity;
		if (!MigrationTask.migrationRunning) {
			if (MigrationTask.migrationsApplied) {
				Util.runOnUiThread(new SplashRedirector(activity), activity);
			} else {
				FirebaseCrashlytics.getInstance().recordException(new MigrationException("Migration Failed"));
				Util.scheduleOnUiThread(new MigrationFallbackRunner(activity), activity, 2000);
			}
			activity.progressTask.cancel(true);
		}
	}

	public MigrationCompleter(MigrationActivity activity) {
		this.activity = activity;
	}
}
