/*
 * Drives the app from the splash screen into Home under Robolectric and checks Home's first
 * destination and tab switching. startHome launches SplashActivity twice. The first launch must
 * start some activity. After SplashTosDismisser is applied inside a MangoORM transaction, the
 * second launch must route to HomeActivity, which is then built from that intent. nextStarted
 * supplies the waiting in both launches, and other test classes call startHome as their shared way
 * into Home.
 */
package com.lorvarex.features.home.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.home.callbacks.SplashTosDismisser;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.activities.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** C1: after onboarding the splash opens Home, which shows Today and switches tabs from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Runs once per class, so StandInServer.shared() is called before any test launches the app.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * Polls up to 300 times with a 100 ms sleep each, about 30 seconds in all. The sleep gives
     * other threads time to work, and idling the main looper runs anything they posted. Returns
     * the first intent the activity started, or null if none appeared in time.
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Starts the app as a user does, finishes onboarding, and opens the Home the splash routes to. */
    public static HomeActivity startHome() throws Exception {
        // The first splash only has to start something; what it starts is not checked.
        assertNotNull(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        MangoORM.transact(SplashTosDismisser.INSTANCE);
        // A fresh SplashActivity is needed so routing is decided again after the dismisser has
        // run.
        Intent home = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // If nextStarted returned null, this line throws NullPointerException before the class
        // name is compared.
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Drains main-looper work posted during setup so the nav host has reached its start
        // destination before callers read it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void homeOpensTodayAndSwitchesTabs() throws Exception {
        HomeActivity home = startHome();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        // A freshly opened Home must start on overviewFragment.
        assertEquals(R.id.overviewFragment, nav.getCurrentDestination().getId());
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_medications);
        // Runs work the selection posted to the main looper before the current destination is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_medications, nav.getCurrentDestination().getId());
    }
}
