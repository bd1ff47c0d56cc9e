/*
 * Registers a listener on the device's default step counter sensor once per StepsManager.enabled
 * cycle. The flag skips registration while it is set, even for a new service instance, since the
 * StepsManager singleton holds it. onDestroy unregisters the listener, clears the flag and
 * broadcasts a restart action when the user still has the Steps habit.
 */
package com.lorvarex.notifications;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.MangoJobIntentService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.util.StepsManager;
import com.lorvarex.util.Util;

public class StepsService extends MangoJobIntentService {
    /**
     * Non-null only after this instance registered the listener, which onDestroy uses to decide
     * whether to unregister and clear the flag.
     */
    public SensorManager sensorManager;

    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (Util.isDebuggable) {
                float steps = sensorEvent.values[0];
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {}
    };

    /**
     * Shared entry point used by AlarmService and StepsReceiver, always under Const.JOB_ID_STEPS.
     */
    public static void enqueueSteps(Context context, Intent work) {
        JobIntentService.enqueueWork(context, StepsService.class, Const.JOB_ID_STEPS, work);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Skips the work when any instance has already registered.
        if (StepsManager.getInstance().enabled) {
            return;
        }

        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);

        // getDefaultSensor returns null on devices without a step counter.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);

        StepsManager.getInstance().enabled = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            StepsManager.getInstance().enabled = false;
        }

        try {
            // A failure looking up the user or its habits is reported instead of crashing during
            // teardown.
            if (MangoORM.getUser().hasHabit(HabitType.Steps)) {
                // Broadcasts a restart request with a custom action string when the Steps habit is
                // still present.
                Intent restartService = new Intent("com.lorvarex.intent.action.StepsService");
                sendBroadcast(restartService);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
