/*
 * Runnable that shows the migration activity's shared error message list; MigrationCompleter
 * schedules it after a failed migration.
 */
package app.splash;

import com.lorvarex.ui.activities.MigrationActivity;

public final class MigrationFallbackRunner implements Runnable {
	public final MigrationActivity activity;

	@Override
	public final void run() {
		this.activity.showMessages(MigrationActivity.errorMessages);
	}

	public MigrationFallbackRunner(MigrationActivity activity) {
		this.activity = activity;
	}
}
