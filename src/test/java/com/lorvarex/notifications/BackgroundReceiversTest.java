/*
 * Each test sends a broadcast or builds a job service and idles the main looper so receivers run.
 * It then checks what landed in the QueuedWork shadow or on the sensor manager's shadow. The steps
 * test chains two jobs: the StepsService work is only taken and checked, while the
 * StepsRecordingService work is run directly.
 */
package com.lorvarex.notifications;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.lorvarex.MangoApp;
import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.util.StepSensorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/** S5: the package-replaced broadcast queues the migration task; the steps alarm starts step counting; a banner job shows the overlay. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class BackgroundReceiversTest {
    @Test
    public void packageReplacedQueuesTheMigrationTask() {
        MangoApp.instance.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        ShadowLooper.idleMainLooper();
        // The migration flag is read right after the looper idles, before any TaskService work has
        // been run.
        assertTrue(MigrationTask.migrationFailed);
        assertNotNull(QueuedWork.take(TaskService.class));
    }

    @Test
    public void stepsAlarmRegistersTheStepCounter() {
        SensorManager sensors = StepSensorListener.INSTANCE.getSensorManager();
        // The step counter is added to the shadow before the broadcast, so the sensor exists by
        // the time the recording job runs.
        Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        MangoApp.instance.sendBroadcast(new Intent(MangoApp.instance, StepsReceiver.class).putExtra("record_steps", true));
        ShadowLooper.idleMainLooper();
        assertNotNull(QueuedWork.take(StepsService.class));
        // The recording job's work is taken from the shadow and run synchronously. The listener
        // registration checked next is its effect.
        Robolectric.buildService(StepsRecordingService.class).create().get().onHandleWork(QueuedWork.take(StepsRecordingService.class));
        assertTrue(Shadows.shadowOf(sensors).hasListener(StepSensorListener.INSTANCE));
    }

    @Test
    public void bannerJobShowsTheOverlay() {
        BannerServiceTest.show(); // asserts the banner is attached to the window
    }
}
