/*
 * Runnable that opens the Play Store from the held activity, closes that activity's task with
 * finishAffinity, then ends the process with status zero.
 */
package app.background;

import android.app.Activity;

import com.lorvarex.util.Util;

public final class ExitAppTask implements Runnable {
    public final Activity activity;
    public ExitAppTask(Activity activity) { this.activity = activity; }
    @Override public final void run() {
        Util.openPlayStore(activity);
        activity.finishAffinity();
        System.exit(0);
    }
}
