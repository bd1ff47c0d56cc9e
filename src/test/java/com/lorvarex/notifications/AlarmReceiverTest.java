/*
 * Replays the system's alarm path in-process. A broadcast goes to the app, idling the main looper
 * delivers it, and the work the receiver enqueued is taken from the QueuedWork shadow and handed
 * to a freshly built AlarmService. The test boots the app this way, adds a med with a reminder an
 * hour ahead, then replays a clock change. It then searches every scheduled alarm for the one
 * aimed at AlarmReceiver.
 */
package com.lorvarex.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;

import java.util.Collections;

import org.joda.time.DateTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import app.nux.AddMedRunnable;
import standin.server.StandInServer;

/** S5: boot initialises the app in the AlarmService job; a clock change sets the next reminder alarm, aimed back at AlarmReceiver. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class AlarmReceiverTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    static void runAlarmJob(String action) {
        MangoApp.instance.sendBroadcast(new Intent(action));
        // Idling the main looper delivers the broadcast, so the receiver has enqueued its work
        // before take looks for it.
        ShadowLooper.idleMainLooper();
        Intent work = QueuedWork.take(AlarmService.class);
        assertNotNull(work);
        // Calling onHandleWork directly runs the job on the test thread, so its effects can be
        // asserted as soon as this returns.
        Robolectric.buildService(AlarmService.class).create().get().onHandleWork(work);
    }

    @Test
    public void bootThenClockChangeSchedulesTheNextReminder() {
        runAlarmJob(Intent.ACTION_BOOT_COMPLETED);
        assertNotNull(MangoORM.getUser());

        // Zeroing seconds and millis gives the exact trigger time the alarm is expected to carry:
        // 14:37:25.512 plus an hour becomes 15:37:00.000.
        DateTime reminder = new DateTime().plusHours(1).withSecondOfMinute(0).withMillisOfSecond(0);
        MangoORM.transact(new AddMedRunnable(new Med(), Collections.singletonList(reminder), MangoORM.getUser()));
        runAlarmJob(Intent.ACTION_TIME_CHANGED);

        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) MangoApp.instance.getSystemService(Context.ALARM_SERVICE));
        // Boot also sets the raffle's midnight alarm, which comes first in the day's last hour.
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Alarms aimed elsewhere are skipped by comparing the saved intent's component class name.
        // If several target AlarmReceiver, the last one listed is kept.
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            if (AlarmReceiver.class.getName().equals(Shadows.shadowOf(scheduled.operation).getSavedIntent().getComponent().getClassName())) alarm = scheduled;
        }
        assertNotNull(alarm);
        assertEquals(reminder.getMillis(), alarm.getTriggerAtMs());
        assertTrue(Shadows.shadowOf(alarm.operation).isBroadcast());
    }
}
