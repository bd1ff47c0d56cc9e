/*
 * Checks that Home restores session tokens that have gone missing. After startHome, one stored
 * preference at a time is blanked and a new HomeActivity is built from the first Home's intent.
 * The test then waits until Session reports the value held in the StandInServer account. The couch
 * password is handled first and the API token second.
 */
package com.lorvarex.features.home.ui.activities;

import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorvarex.AppStart;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Mango;
import com.lorvarex.struct.Session;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** A6: Home opened without its couch token gets it back from the server; opened without its API token (unregistered user), by passwordless auth. */
@RunWith(RobolectricTestRunner.class)
public class HomeSessionRepairTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void homeRepairsLostTokens() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        // The server's record for the signed-in user; its couchToken and token fields are the
        // values Session must end up with.
        ObjectNode account = StandInServer.shared().user(MangoORM.getUser().getIden());

        // commit writes synchronously, so the blank value is stored before the next activity is
        // created.
        Mango.getPrefs().edit().putString("couchPassword", "").commit();
        Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup();
        // Recovery is asynchronous, so the comparison is polled through AppStart.await rather than
        // checked once.
        assertTrue(AppStart.await(() -> account.get("couchToken").asText().equals(Session.getCouchPassword())));

        // The couch password has been restored by now, so only the API token is missing for this
        // second recovery.
        Mango.getPrefs().edit().putString("token", "").commit();
        Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup();
        assertTrue(AppStart.await(() -> account.get("token").asText().equals(Session.getToken())));
        // Stops the replications held by the first Home's couchDB once both checks pass.
        home.couchDB.stopReplications();
    }
}
