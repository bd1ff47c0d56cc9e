package com.lorvarex;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.activities.SplashActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/**
 * Test support: the app's start against the stand-in server. The app keeps its state in statics that outlive one
 * test's application, so a fresh install is one start per test class (each class runs in its own JVM).
 */
public final class AppStart {
    private AppStart() {
    }

    /** A fresh install's start: the launcher until it leaves the splash. Returns the user's iden. */
    public static String fresh() throws Exception {
        StandInServer.shared();
        again();
        return MangoORM.getUser().getIden();
    }

    /** The launcher again (the app's next start), until it leaves the splash or shows a dialog. */
    public static SplashActivity again() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null || DialogManager.INSTANCE.getCurrentDialog() != null);
        return splash;
    }

    /** Runs the main looper until the condition holds (10 s at most); returns whether it did. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }
}
