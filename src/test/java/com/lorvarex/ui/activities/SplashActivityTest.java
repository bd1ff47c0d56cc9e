/*
 * Launches SplashActivity on a fresh install and polls until it starts another activity. It then
 * checks that a user now exists and that the next activity is onboarding's NuxActivity.
 */
package com.lorvarex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.lorvarex.domain.MangoORM;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** A1: the launcher on a fresh install initialises the app and routes to onboarding. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // StandInServer.shared() runs once, before any test in the class, so the shared server
        // instance exists before the splash begins its start-up.
        StandInServer.shared();
    }

    @Test
    public void freshInstallRoutesToOnboarding() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls up to 100 times, 100 ms apart, for about ten seconds in all. Idling the main
        // looper runs posted work so the splash can start its next activity. If nothing starts,
        // next stays null and the last assertion throws.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(MangoORM.getUser());
        assertEquals(NuxActivity.class.getName(), next.getComponent().getClassName());
    }
}
