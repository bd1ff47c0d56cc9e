/*
 * Fades the splash logo to full opacity over 500 ms, then starts a LogoScaleRunnable with the same
 * activity and progress value, so the two logo animations run one after the other.
 */
package app.splash;

import com.lorvarex.ui.activities.SplashActivity;

public final class LogoFadeInAction implements Runnable {
	public final SplashActivity activity;
	public final float progress;

	@Override
	public final void run() {
		this.activity.logoView.animate().alpha(1.0F).setDuration(500L)
				.withEndAction(new LogoScaleRunnable(this.activity, this.progress));
	}

	public LogoFadeInAction(SplashActivity activity, float progress) {
		this.activity = activity;
		this.progress = progress;
	}
}
