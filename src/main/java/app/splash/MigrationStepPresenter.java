/*
 * Puts the title and body of message number step into the activity's views. It fades the layout in
 * over 250 ms and then hands the same step to MigrationStepDelayer, forming a loop through the
 * messages with MigrationStepRunner. The step must be a valid index into messages.
 */
package app.splash;

import com.lorvarex.ui.activities.MigrationActivity;

public final class MigrationStepPresenter implements Runnable {
	public final MigrationActivity activity;
	public final int step;

	@Override
	public final void run() {
		MigrationActivity activity = this.activity;
		int step = this.step;
		activity.titleView.setText(activity.messages.get(step).first);
		activity.infoView.setText(activity.messages.get(step).second);
		activity.layout.animate().alpha(1.0F).setDuration(250L).withEndAction(new MigrationStepDelayer(activity, step));
	}

	public MigrationStepPresenter(MigrationActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}
}
