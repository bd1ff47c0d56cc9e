/*
 * Reschedules alarms through the base receiver when the device clock or time zone broadcast
 * arrives, then records an analytics event.
 */
package com.lorvarex.alarms;

import android.content.Context;
import android.content.Intent;

import com.lorvarex.j.AnalyticsTracker;
import com.lorvarex.mango.MangoApplication;

public class TimeChangeReceiver extends BaseAlarmReceiver {
    @Override
    public boolean shouldFire(Intent intent) {
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.RECEIVER_TIME_CHANGE_ON_RECEIVE);
    }
}
