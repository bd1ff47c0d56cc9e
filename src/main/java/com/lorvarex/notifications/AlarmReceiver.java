/*
 * Turns system broadcasts into AlarmService work, marking boot with "device_boot" and time,
 * timezone or date changes with "device_time_change". Any other action sends an intent with
 * neither extra, which AlarmService handles as a fired alarm.
 */
package com.lorvarex.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.lorvarex.globals.Const;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = "onReceive: " + intent;

        Intent serviceIntent = new Intent();

        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            serviceIntent.putExtra("device_boot", true);
        } else if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())
                || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())
                || Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
            serviceIntent.putExtra("device_time_change", true);
        }
        // Every enqueue uses Const.JOB_ID_ALARM; a job id must stay tied to one service class.
        JobIntentService.enqueueWork(context, AlarmService.class, Const.JOB_ID_ALARM, serviceIntent);
    }
}
