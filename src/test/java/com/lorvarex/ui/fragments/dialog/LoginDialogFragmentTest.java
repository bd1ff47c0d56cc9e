/*
 * Recreates a registered user whose stored server token is blank and checks the re-login dialog
 * that Home then shows. The test records an email locally and on StandInServer, blanks the "token"
 * preference, and rebuilds Home with the first launch's intent. It asserts that the dialog
 * pre-fills the email and rejects an empty password with a toast. After a real password, the
 * dialog must close and Session must hold the token StandInServer has for the user.
 */
package com.lorvarex.ui.fragments.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import app.ui.listeners2.SaveRegistrationEmailTask;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.Mango;
import com.lorvarex.struct.Session;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** B8 (A6): Home finds a registered user without its server token, asks for the password again and logs back in. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogFragmentTest {
    /**
     * Kept in a static field so the test can set the user's email and password on the server and
     * later read back its token.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    /**
     * Waits up to 100 rounds of 100 ms, about 10 s, idling the main looper each round so posted
     * fragment transactions run; it returns null if the tagged fragment never appears, and
     * assertNotNull then reports that.
     */
    static LoginDialogFragment dialog(HomeActivity home) throws InterruptedException {
        for (int i = 0; i < 100 && home.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return (LoginDialogFragment) home.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment");
    }

    @Test
    public void lostTokenAsksToLogInAgain() throws Exception {
        Intent intent = HomeActivityTest.startHome().getIntent();
        String iden = MangoORM.getUser().iden;
        MangoORM.transact(new SaveRegistrationEmailTask("pat@example.com")); // registered, as B9 leaves it
        // The server record gets the same email and the password that is typed later, so the login
        // can succeed.
        server.user(iden).put("email", "pat@example.com").put("password", "Secret123");
        Mango.getPrefs().edit().putString("token", "").commit(); // the server token lost

        // A new Home built from the earlier launch's intent runs onCreate again, this time with
        // the token blank.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        LoginDialogFragment login = dialog(home);
        assertNotNull(login);
        assertEquals("pat@example.com", login.emailField.getText().toString());
        // The password hint is compared with a string resource, which shows the dialog is in the
        // re-enter-password state.
        assertEquals(home.getString(R.string.hint_register_password), login.passwordField.getHint().toString());

        login.inflatedView.findViewById(R.id.login_button).performClick(); // no password: a hint, no request
        ShadowLooper.idleMainLooper(); // the button takes taps again
        assertEquals(home.getString(R.string.hint_password), ShadowToast.getTextOfLatestToast());
        login.passwordField.setText("Secret123");
        login.inflatedView.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 200 && login.isAdded(); i++) { // Home's onCreate adds a second dialog (its online pass): this one closes
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(login.isAdded());
        // Session's token must equal the token StandInServer stored for the user, which shows the
        // login response was saved.
        assertEquals(server.user(iden).get("token").asText(), Session.getToken());
        assertFalse(Session.isMissingDjangoToken());
    }
}
