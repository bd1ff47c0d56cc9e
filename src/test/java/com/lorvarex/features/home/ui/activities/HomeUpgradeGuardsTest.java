package com.lorvarex.features.home.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvarex.AppStart;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.struct.Session;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** A8 through Home: its resume shows the server's remote alert; once the config demands an upgrade, its resume shows the forced update, whose button opens the store. */
@RunWith(RobolectricTestRunner.class)
public class HomeUpgradeGuardsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * Pauses and resumes the same instance, so onResume runs again without the activity being
     * recreated.
     */
    static void resume(HomeActivity home) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
    }

    @Test(timeout = 240_000)
    public void homeShowsAlertThenForcedUpdate() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        StandInServer server = StandInServer.shared();
        // Only the id is checked below: the user's last alert id must become 7.
        server.seed.putObject("alert").put("id", 7).put("title", "Outage").put("message", "Back soon").put("rule", "currv >= 1");
        resume(home);
        assertTrue(AppStart.await(() -> MangoORM.getUser().getLastAlertId() == 7));

        // Changes only the seed; the polling started next is what carries the new minimum to the
        // app.
        server.seed.put("minAppVersion", "999");
        // Polling uses Home's own apiClient, and the test then waits for
        // Session::getRequiresUpgrade to turn true.
        Pollers.startPolling(home.apiClient);
        assertTrue(AppStart.await(Session::getRequiresUpgrade));
        resume(home);
        // Takes the most recent AlertDialog Robolectric recorded, which must be the one this
        // resume showed.
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(com.lorvarex.R.string.upgrade_required), Shadows.shadowOf(upgrade).getTitle().toString());
        // The looper is idled after the click so the intent the button starts is recorded before
        // it is read.
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=" + home.getPackageName(), Shadows.shadowOf(home).getNextStartedActivity().getDataString());
    }
}
