/*
 * Moves the message cycle forward by asking the activity to fade out toward index step + 1; for
 * example, step 2 requests message 3.
 */
package app.splash;

import com.lorvarex.ui.activities.MigrationActivity;

public final class MigrationStepRunner implements Runnable {
	public final MigrationActivity activity;
	public final int step;

	@Override
	public final void run() {
		this.activity.fadeOutMessage(this.step + 1);
	}

	public MigrationStepRunner(MigrationActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}
}
