/*
 * Chooses where the splash screen goes once login settles, after hiding the wait indicator. Checks
 * run in priority order: a stored downgrade login error shows the wipe dialog, and a generic login
 * error shows the error dialog. A pending legacy migration or one already running opens the
 * migration screen; otherwise initialization runs.
 */
package app.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lorvarex.globals.Mango;
import com.lorvarex.initialization.LoginTask;
import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.ui.activities.MigrationActivity;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.util.Util;

public final class SplashRouter implements Runnable {
	public final SplashActivity activity;

	@Override
	public final void run() {
		SplashActivity activity = this.activity;
		activity.waitView.setVisibility(View.GONE);
		SharedPreferences prefs = Mango.getPrefs();
		if (prefs.getBoolean("loginErrorDowngrade", false)) {
			Util.showWipeDialog(activity);
		} else if ("loginErrorGeneric".equals(LoginTask.loginError)) {
			activity.showErrorDialog();
		} else if (MigrationTask.needsLegacyMigration(activity.sqliteDb) || MigrationTask.migrationRunning) {
			activity.startActivity(new Intent(activity, MigrationActivity.class));
			activity.finish();
		} else {
			activity.runInitialization();
		}
	}

	public SplashRouter(SplashActivity activity) {
		this.activity = activity;
	}
}
