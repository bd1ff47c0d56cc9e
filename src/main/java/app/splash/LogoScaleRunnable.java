/*
 * When run, animates the splash activity's logo view to the stored scale on both axes over one
 * second.
 */
package app.splash;

import com.lorvarex.ui.activities.SplashActivity;

public final class LogoScaleRunnable implements Runnable {
    public final SplashActivity activity;
    public final float scale;

    @Override public final void run() {
        this.activity.logoView.animate().scaleX(this.scale).scaleY(this.scale).setDuration(1000L).start();
    }

    public LogoScaleRunnable(SplashActivity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }
}
