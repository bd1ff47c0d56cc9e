package com.lorvarex.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvarex.k.TimeUtils;

// Base receiver for alarm broadcasts.
public class BaseAlarmReceiver extends BroadcastReceiver {
    protected final static String TAG = BaseAlarmReceiver.class.getSimpleName();

    protected Context receiverContext;
    protected Intent receiverIntent;

    /**
     * Example: a fire time of 9:00 allows 8:59:00 to 9:10:00, both exclusive. A missing timestamp
     * defaults to 0 and never fires.
     */
    public boolean shouldFire(Intent intent) {
        // Fire only from one minute before to ten minutes after the scheduled fire time.
        long fireTimeStamp = intent.getLongExtra(AlarmScheduler.FIRE_TIME_STAMP, 0);
        long now = TimeUtils.now();

        return ((fireTimeStamp - 60*1000) < now && now < (fireTimeStamp + 10*60*1000));
    }

    // Marks the source of an activity launch.
    public enum LAUNCH_SRC {
        APP_LAUNCH,
        REMINDER    // A notification launched the app.
    }

    /**
     * Stores context and intent for subclasses. update() returns before the alarms are rebuilt.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Execute updateAlarms() on a background thread.
        receiverContext = context;
        receiverIntent = intent;
        AlarmScheduler.update(context);
    }
}
