package com.lorvarex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lorvarex.globals.Mango;
import com.lorvarex.ui.activities.NuxActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A9: the start gives the device an id; an activity's resume makes the app active, and 600 ms after a pause it is in the background. */
@RunWith(RobolectricTestRunner.class)
public class MangoAppTest {
    @Test
    public void lifecycleTracksForegroundAndBackground() {
        assertNotNull(Mango.getPrefs().getString("device_id", null));
        ActivityController<NuxActivity> nux = Robolectric.buildActivity(NuxActivity.class).setup();
        assertTrue(MangoApp.instance.becameActive);
        assertTrue(MangoApp.instance.currentActivity == nux.get());

        nux.pause();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
        assertTrue(MangoApp.instance.becameActive);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(MangoApp.instance.becameActive);
    }
}
