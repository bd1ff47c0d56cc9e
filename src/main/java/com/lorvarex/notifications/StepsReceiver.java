/*
 * Handles only intents with "record_steps" true, passing the same intent to StepsRecordingService
 * and StepsService under separate job ids; other broadcasts are ignored.
 */
package com.lorvarex.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.lorvarex.globals.Const;

public class StepsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("record_steps", false)) {
            JobIntentService.enqueueWork(context, StepsRecordingService.class, Const.JOB_ID_STEPS_RECORDING, intent);

            StepsService.enqueueSteps(context, intent);
        }
    }
}
