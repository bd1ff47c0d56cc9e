/*
 * Runs on device boot: it records an analytics event, cancels the last stored alarm and posts a
 * notification for recent events through onBootUpdate, and then schedules the next alarm with
 * update.
 */
package com.lorvarex.alarms;

import android.content.Context;
import android.content.Intent;

import com.lorvarex.j.AnalyticsTracker;
import com.lorvarex.mango.MangoApplication;

public class BootReceiver extends BaseAlarmReceiver {
    @Override
    public boolean shouldFire(Intent intent) {
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.RECEIVER_BOOT_ON_RECEIVE);

        receiverContext = context;
        receiverIntent = intent;
        AlarmScheduler.onBootUpdate(context);
        AlarmScheduler.update(context);
    }
}
