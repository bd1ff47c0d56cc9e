/*
 * Keeps a shown migration message on screen by scheduling a MigrationStepRunner for the same step
 * on the UI thread after a delay of 15000.
 */
package app.splash;

import com.lorvarex.ui.activities.MigrationActivity;
import com.lorvarex.util.Util;

public final class MigrationStepDelayer implements Runnable {
	public final MigrationActivity activity;
	public final int step;

	@Override
	public final void run() {
		Util.scheduleOnUiThread(new MigrationStepRunner(this.activity, this.step), this.activity, 15000);
	}

	public MigrationStepDelayer(MigrationActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}
}
