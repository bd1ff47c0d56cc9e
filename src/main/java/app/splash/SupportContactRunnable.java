/*
 * Starts a support email from the splash screen, then closes the activity.
 */
package app.splash;

import com.lorvarex.R;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.Util;

import org.joda.time.DateTime;

public final class SupportContactRunnable implements Runnable {
    public final SplashActivity activity;

    @Override public final void run() {
        SplashActivity splashActivity = this.activity;
        // The message resource takes one format argument, which is filled with the current time in
        // DateUtil's 12-hour pattern.
        Util.sendEmail(splashActivity.getString(R.string.contact_support_subject), splashActivity.getString(R.string.contact_support_message, (new DateTime()).toString(DateUtil.timePattern12h)), "", "support@helpdesk.example", null, splashActivity);
        // finish is called once sendEmail returns, closing the splash activity.
        splashActivity.finish();
    }

    public SupportContactRunnable(SplashActivity activity) {
        this.activity = activity;
    }
}
