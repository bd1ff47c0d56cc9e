/*
 * Runnable that switches the migration screen to the activity's shared list of wait messages.
 */
package app.splash;

import com.lorvarex.ui.activities.MigrationActivity;

public final class MigrationStatusRunner implements Runnable {
	public final MigrationActivity activity;

	@Override
	public final void run() {
		this.activity.showMessages(MigrationActivity.waitMessages);
	}

	public MigrationStatusRunner(MigrationActivity activity) {
		this.activity = activity;
	}
}
