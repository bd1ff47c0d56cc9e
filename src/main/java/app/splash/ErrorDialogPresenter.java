/*
 * Builds and shows a new dialog tied to the splash activity each time it runs; the title, message
 * and button label come from fixed resource ids, and the button action is created for the same
 * activity.
 */
package app.splash;

import com.lorvarex.modals.SingleButtonDialog;
import com.lorvarex.ui.activities.SplashActivity;

/**
 * Builds the login error dialog; its only button hands control to SupportContactRunnable.
 */
public final class ErrorDialogPresenter implements Runnable {
	public final SplashActivity activity;

	@Override
	public final void run() {
		SplashActivity activity = this.activity;
		SingleButtonDialog dialog = new SingleButtonDialog<>(activity);
		dialog.builder.setTitle(2131821261);
		dialog.builder.setMessage(2131821260);
		dialog.setPositiveButtonRes(2131821257, new SupportContactRunnable(activity));
		dialog.show();
	}

	public ErrorDialogPresenter(SplashActivity activity) {
		this.activity = activity;
	}
}
