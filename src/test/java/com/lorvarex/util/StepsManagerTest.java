/*
 * Feeds a shadowed step counter with cumulative totals around the steps alarm and checks today's
 * progress for a steps habit with a goal of 5000. A first reading of 12000 is sent, and the alarm
 * is fired with its queued StepsRecordingService work run by hand. A reading of 12400 then counts
 * as 400 steps. Repeating the alarm and service step, then sending a reading of 120, which is
 * lower than the last total, leaves the progress at 400.
 */
package com.lorvarex.util;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import android.content.Context;
import android.hardware.Sensor;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.notifications.QueuedWork;
import com.lorvarex.notifications.StepsRecordingService;
import com.lorvarex.ui.fragments.habits.HabitArchiveDeleteTest;
import com.lorvarex.ui.fragments.habits.HabitFormFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** F5: with a steps habit, the step counter's readings (the first a baseline, the next at the 15-minute alarm) become today's steps, and a reboot keeps them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class StepsManagerTest {
    static void reading(ShadowSensorManager sensors, float total) {
        // The sensor is found by type, so it exists only after the test has added a step counter
        // to the shadow sensor manager.
        Sensor counter = StepSensorListener.INSTANCE.getSensorManager().getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {total}).build());
    }

    @Test
    public void stepReadingsBecomeTodaysSteps() throws Exception {
        ShadowSensorManager sensors = Shadows.shadowOf(StepSensorListener.INSTANCE.getSensorManager());
        // Added before the habit is saved, so that every reading sent below has a default step
        // counter to come from.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        Habit steps = HabitFormFragmentTest.save(HabitFormFragmentTest.open(HabitFormFragmentTest.home(), HabitType.Steps), "5000");
        reading(sensors, 12000);
        AlarmManager alarms = (AlarmManager) MangoApp.instance.getSystemService(Context.ALARM_SERVICE);
        Shadows.shadowOf(alarms).fireAlarm(HabitArchiveDeleteTest.stepsAlarm());
        settle();
        // QueuedWork, installed as a shadow through @Config, holds the work the alarm enqueued;
        // take hands it to a newly created service whose onHandleWork is called directly on the
        // test thread.
        Robolectric.buildService(StepsRecordingService.class).create().get().onHandleWork(QueuedWork.take(StepsRecordingService.class));
        reading(sensors, 12400);
        // 12400 minus the 12000 baseline gives 400; the delta of 0 demands an exact match.
        assertEquals(400.0, MangoORM.getUser().todayDay().getProgressForSchedulable(steps).getActual(), 0);
        // A reboot resets the counter; today's steps stay as they were.
        Shadows.shadowOf(alarms).fireAlarm(HabitArchiveDeleteTest.stepsAlarm());
        settle();
        Robolectric.buildService(StepsRecordingService.class).create().get().onHandleWork(QueuedWork.take(StepsRecordingService.class));
        reading(sensors, 120);
        // The drop from 12400 to 120 adds nothing, so the value read back is still exactly 400.
        assertEquals(400.0, MangoORM.getUser().todayDay().getProgressForSchedulable(steps).getActual(), 0);
    }
}
