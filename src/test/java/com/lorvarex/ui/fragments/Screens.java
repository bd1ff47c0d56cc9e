package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.profile.ui.fragments.ProfileDetailFragment;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The account tests' steps: start the app as a user does, reach a screen by its taps, wait on background work. */
public final class Screens {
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

    /** A tap on an item of Home's bottom navigation. */
    public static void tab(HomeActivity home, int item) throws InterruptedException {
        home.findViewById(R.id.nav_view).findViewById(item).performClick();
        MedFormFragmentTest.settle();
    }

    /** A screen of the profile hub as a user opens it: Home's profile item, then the hub's row that shows the text. */
    public static <T extends Fragment> T fromProfile(HomeActivity home, int rowText, Class<T> screen) throws InterruptedException {
        tab(home, R.id.navigation_profile);
        View row = (View) MedFormFragmentTest.shown(home, ProfileDetailFragment.class).requireView().findViewById(rowText).getParent();
        assertTrue(AppStart.await(row::isShown));
        row.performClick();
        MedFormFragmentTest.settle();
        return MedFormFragmentTest.shown(home, screen);
    }

    /** Home after onboarding, with Settings opened from the profile hub. */
    static HomeActivity settings() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        fromProfile(home, R.id.settings_text, SettingsFragment.class);
        return home;
    }

    /** The screen Home hands to a NavHelperActivity (HomeActivity.setFragmentWithAnimation), started as Android does. */
    public static NavHelperActivity pushed(Activity home) throws InterruptedException {
        NavHelperActivity host = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        MedFormFragmentTest.settle();
        return host;
    }

    /** Scrolls the view's screen until the view shows, as a user's swipe does; true when it shows with a height (a row the user can tap). */
    public static boolean scrolledTo(View view) throws InterruptedException {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        MedFormFragmentTest.settle();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** A finger's tap on the middle of the view as it shows: whatever view is on top there takes it. */
    public static void tapOn(View view) throws InterruptedException {
        MedFormFragmentTest.settle(); // laid out as it shows
        assertTrue(view.isShown() && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        MedFormFragmentTest.settle();
    }
}
