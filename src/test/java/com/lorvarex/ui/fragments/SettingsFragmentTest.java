/*
 * Logs out a registered user from Settings and follows the restart the app asks for. The old iden
 * is kept before logout. The test checks that it travels in the restart intent's logout extra. It
 * also checks that the splash, started with that intent, routes to NuxActivity under a new iden.
 * The server is kept in a field so the new user can be looked up there.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.ui.listeners2.SaveRegistrationEmailTask;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.ui.activities.NuxActivity;
import com.lorvarex.ui.activities.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/** A4: log out from Settings wipes the app and restarts it as a fresh anonymous user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    @Test
    public void logoutRestartsAsANewAnonymousUser() throws Exception {
        HomeActivity host = HomeActivityTest.startHome();
        String old = MangoORM.getUser().iden;
        MangoORM.transact(new SaveRegistrationEmailTask("pat@example.com")); // a registered user, as B9 leaves it
        Screens.fromProfile(host, R.id.settings_text, SettingsFragment.class);
        View logout = host.findViewById(R.id.logout_row);
        // Visibility is asserted before the tap, so the test stops here if a registered user is
        // not offered the row.
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        // Logout asks for confirmation in an AlertDialog, and its positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Screens.next polls up to 200 rounds of 100 ms for the activity the host starts, so the
        // logout's work has time to finish.
        Intent restart = Screens.next(host);
        assertEquals(old, restart.getStringExtra("logout"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals(NuxActivity.class.getName(), Screens.next(splash).getComponent().getClassName());
        String fresh = MangoORM.getUser().iden;
        assertNotEquals(old, fresh);
        // A null e-mail and an empty one both pass, since null is mapped to an empty string before
        // comparing.
        assertEquals("", MangoORM.getUser().getEmail() == null ? "" : MangoORM.getUser().getEmail());
        // The new iden must also exist as a user on the server after the restart.
        assertNotNull(server.user(fresh));
    }
}
