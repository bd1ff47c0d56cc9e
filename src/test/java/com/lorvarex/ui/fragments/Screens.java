package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorvarex.MangoApp;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.ui.activities.SplashActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The account tests' steps: start the app as a user does, open a screen as Home hands it over, wait on background work. */
final class Screens {
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** The launcher on a fresh install, up to its first route (onboarding); returns the splash. */
    static SplashActivity startApp() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash);
        return splash;
    }

    /** As HomeActivity.setFragmentWithAnimation does: the fragment handed to a NavHelperActivity. */
    static NavHelperActivity open(Fragment fragment) {
        MangoApp.instance.currentFragment = fragment;
        NavHelperActivity host = Robolectric.buildActivity(NavHelperActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return host;
    }
}
