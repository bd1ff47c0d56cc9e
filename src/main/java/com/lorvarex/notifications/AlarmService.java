/*
 * Background worker that brings the app up through MangoAppInitialization and then branches on the
 * extras set by AlarmReceiver. On boot it shows reminder notifications and restarts step tracking.
 * On a time change it only reschedules. Otherwise it treats the work as a fired alarm and hands it
 * to the open home screen or to notifications. Every branch ends by scheduling the next alarm.
 * Fields are injected in onCreate, before any onHandleWork call reads them.
 */
package com.lorvarex.notifications;

import android.content.Intent;

import androidx.core.app.MangoJobIntentService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.MangoApp;
import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.util.ScheduleUtil;
import com.lorvarex.util.StepsManager;

import javax.inject.Inject;

public class AlarmService extends MangoJobIntentService {
    @Inject
    public MangoApiClient apiClient;
    @Inject
    public CouchDB couchDb;

    /**
     * Set only on the boot path when the steps habit is active; onDestroy uses it to stop
     * StepsService.
     */
    public Intent stepsIntent;
    public FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();

        MangoApp.instance.component.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (stepsIntent != null) {
            stopService(stepsIntent);
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        // Blocks this worker thread until initialization emits its first item; an error is
        // rethrown here and the rest of the work is skipped.
        MangoAppInitialization.initialize(apiClient, couchDb).blockingFirst();

        if (StepsManager.getInstance().isStepsHabitActive()) {
            StepsManager.getInstance().registerStepListener(null);
        }

        // Boot is checked first, so an intent carrying both extras takes the boot path.
        if (intent != null && intent.getBooleanExtra("device_boot", false)) {
            crashlytics.log("3 AlarmService onDeviceBoot");

            MangoReminderNotificationManager.Companion.showNotifications(this);

            ScheduleUtil.scheduleNextAlarm();

            if (StepsManager.getInstance().isStepsHabitActive()) {
                StepsManager.getInstance().setStepsAlarm();

                stepsIntent = new Intent(this, StepsService.class);
                StepsService.enqueueSteps(this, stepsIntent);
            }
        } else if (intent != null && intent.getBooleanExtra("device_time_change", false)) {
            crashlytics.log("3 AlarmService onTimeChange");

            ScheduleUtil.scheduleNextAlarm();
        } else {
            crashlytics.log("3 AlarmService onAlarm");

            // When the app is active and a home activity exists, the reminder is handled in the UI
            // instead of posting notifications.
            if (MangoApp.instance.becameActive && MangoApp.instance.getHomeActivity() != null) {
                MangoApp.instance.getHomeActivity().handleReminderIntent();
            } else {
                MangoReminderNotificationManager.Companion.showNotifications(this);
            }

            ScheduleUtil.scheduleNextAlarm();
        }
    }
}
