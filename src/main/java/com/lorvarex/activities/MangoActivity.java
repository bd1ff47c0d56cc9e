/*
 * Base class for the app's screens that keeps the application told which activity is paused or
 * resumed and clears banner notifications on resume. When the window regains focus while the
 * application reports itself active, it runs one reminder check.
 */
package com.lorvarex.activities;

import android.support.v7.app.ActionBarActivity;

import com.lorvarex.alarms.NotifUtility;
import com.lorvarex.g.ReminderCheckTask;
import com.lorvarex.i.AlertTask;
import com.lorvarex.mango.MangoApplication;

public abstract class MangoActivity extends ActionBarActivity {
    public static final String LOGO_CACHE_KEY = "com.lorvarex.R.drawable.ic_menu_logo";
    public static final String LONG_LOGO_CACHE_KEY = "com.lorvarex.R.drawable.ic_menu_logo_long";
    // Callback handed to the reminder check when the window regains focus.
    private AlertTask.AlertTaskCallback reminderCheckDelegate = null;

    @Override
    protected void onPause() {
        super.onPause();
        MangoApplication.getInstance().onActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MangoApplication.getInstance().onActivityResumed(this);

        NotifUtility.closeBannerNotifications(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // If the app was woken up, try to surface any active med cues.
        if(hasFocus && MangoApplication.getInstance().isAppActive()) {
            // The flag is cleared before the check starts, so later focus changes do not start
            // another check until the application sets the flag again.
            MangoApplication.getInstance().setAppActive(false);

            new ReminderCheckTask(this, 0, reminderCheckDelegate).execute();
        }
    }

    /**
     * Subclasses must call this before the window gains focus for their callback to reach the
     * check; until then the check gets null.
     */
    protected final void setReminderCheckDelegate(AlertTask.AlertTaskCallback delegate) {
        reminderCheckDelegate = delegate;
    }
}
