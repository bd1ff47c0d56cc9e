/*
 * Tests the password-reset screen along two routes: from the splash's login screen through the
 * forgot-password button, and from Settings through the password row. Each route first gives the
 * current user's server account an e-mail. It then submits the reset form through reset and checks
 * the latest toast text. A successful reset leaves a passwordResetRequested field on the server
 * account, read through the static server field set before the tests.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.ui.listeners2.SaveRegistrationEmailTask;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.ui.activities.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** B7 forgot password (from the login screen) and B10 change password (from Settings): the reset mail is requested for the account's e-mail. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetFragmentTest {
    /**
     * Set once before the tests; both tests use it to seed and inspect the current user's server
     * account.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    /**
     * Records the toast count before clicking, so the wait ends only when a new toast appears;
     * this works even when a toast repeats the previous one's text.
     */
    static void reset(View screen, String email) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        screen.findViewById(R.id.reset_button).performClick();
        Screens.await(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void forgotPasswordFromLogin() throws Exception {
        SplashActivity splash = Screens.startApp();
        String iden = MangoORM.getUser().iden;
        // Only the server account gets the e-mail; the three resets below try a malformed address,
        // an address with no account, and the matching one, in that order.
        server.user(iden).put("email", "pat@example.com");
        splash.findViewById(R.id.textLogin).performClick();
        ShadowLooper.idleMainLooper();
        splash.findViewById(R.id.forgot_password_button).performClick();
        ShadowLooper.idleMainLooper();
        // The reset screen is found by its fragment tag on the splash's fragment manager, after
        // the looper has run the two transactions opened by the clicks.
        View screen = splash.getSupportFragmentManager().findFragmentByTag("PasswordResetFragment").requireView();

        reset(screen, "pat@example");
        assertEquals(splash.getString(R.string.mail_validation_message), ShadowToast.getTextOfLatestToast());
        reset(screen, "nobody@example.com");
        assertEquals(splash.getString(R.string.toast_password_reset_not_matched), ShadowToast.getTextOfLatestToast());
        reset(screen, "pat@example.com");
        assertEquals(splash.getString(R.string.toast_password_reset_success), ShadowToast.getTextOfLatestToast());
        assertTrue(server.user(iden).has("passwordResetRequested"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        String iden = MangoORM.getUser().iden;
        // The server account is given the e-mail and marked registered, and the local user gets
        // the same e-mail through SaveRegistrationEmailTask, before Settings is opened.
        server.user(iden).put("email", "sam@example.com").put("registered", true);
        MangoORM.transact(new SaveRegistrationEmailTask("sam@example.com"));
        Screens.fromProfile(home, R.id.settings_text, SettingsFragment.class).requireView().findViewById(R.id.password_row).performClick();
        // The activity pushed from Home by the password row; its fragment_layout holds the reset
        // form passed to reset.
        Activity host = Screens.pushed(home);

        reset(host.findViewById(R.id.fragment_layout), "sam@example.com");
        assertEquals(host.getString(R.string.toast_password_reset_success), ShadowToast.getTextOfLatestToast());
        assertTrue(server.user(iden).has("passwordResetRequested"));
    }
}
