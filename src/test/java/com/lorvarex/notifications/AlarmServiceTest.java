package com.lorvarex.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.Drug;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.util.DateUtil;

import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import app.nux.AddMedRunnable;
import app.ui.listeners2.SetNotificationMedNamesTask;

/** E2: a med's reminder a minute ahead sets the alarm; when it fires with the app in the background, a notification (names setting on) names the med and opens the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class AlarmServiceTest extends ClockReset {
    /** Adds a med as onboarding does, with its reminder a minute ahead, and returns the alarm the app sets for it. */
    public static ShadowAlarmManager.ScheduledAlarm addMedDueInAMinute(String name) {
        DateTime reminder = new DateTime().plusMinutes(1).withSecondOfMinute(0).withMillisOfSecond(0);
        MangoORM.transact(new AddMedRunnable(new Med(new Drug(name)), Collections.singletonList(reminder), MangoORM.getUser()));
        Mango.INSTANCE.onSchedulableUpdated();
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf((AlarmManager) MangoApp.instance.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(reminder.getMillis(), alarm.getTriggerAtMs());
        return alarm;
    }

    /** Lets the clock reach the alarm, fires it at AlarmReceiver and runs the AlarmService job it queues. */
    public static void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        DateTimeUtils.setCurrentMillisOffset(alarm.getTriggerAtMs() - System.currentTimeMillis() + 1000);
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Intent work = QueuedWork.take(AlarmService.class);
        assertNotNull(work);
        Robolectric.buildService(AlarmService.class).create().get().onHandleWork(work);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void alarmInBackgroundPostsTheReminder() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        MangoORM.transact(new SetNotificationMedNamesTask(true));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        ShadowAlarmManager.ScheduledAlarm alarm = addMedDueInAMinute("Lisinopril");
        fire(alarm);

        NotificationManager manager = (NotificationManager) MangoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("REMINDERS", posted.getChannelId());
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Lisinopril"));
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(DateUtil.formatTime(new DateTime(alarm.getTriggerAtMs()))));
        Intent tap = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        posted.contentIntent.send();
        posted.contentIntent.send(); // each reminder and the summary share the tap, so it works more than once
    }
}
