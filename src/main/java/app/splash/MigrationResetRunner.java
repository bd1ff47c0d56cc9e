/*
 * Calls fadeOutMessage with index 0, the same call MigrationStepRunner makes with the next index,
 * so the message sequence restarts.
 */
package app.splash;

import com.lorvarex.ui.activities.MigrationActivity;

public final class MigrationResetRunner implements Runnable {
	public final MigrationActivity activity;

	@Override
	public final void run() {
		this.activity.fadeOutMessage(0);
	}

	public MigrationResetRunner(MigrationActivity activity) {
		this.activity = activity;
	}
}
