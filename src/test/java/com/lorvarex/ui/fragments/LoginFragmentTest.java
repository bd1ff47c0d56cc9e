package com.lorvarex.ui.fragments;

import static com.lorvarex.ui.fragments.Screens.await;
import static com.lorvarex.ui.fragments.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.Mango;
import com.lorvarex.initialization.LoginTask;
import com.lorvarex.notifications.TaskService;
import com.lorvarex.ui.activities.MigrationActivity;
import com.lorvarex.ui.activities.NuxActivity;
import com.lorvarex.ui.activities.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** B7 + A7: log in from the splash's login link; the account's synced data replaces the local user and the app restarts into Home. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    static void signIn(SplashActivity splash, String email, String password) {
        LoginFragment login = (LoginFragment) splash.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        ((EditText) login.requireView().findViewById(R.id.email)).setText(email);
        ((EditText) login.requireView().findViewById(R.id.password)).setText(password);
        login.requireView().findViewById(R.id.sign_in_button).performClick();
    }

    @Test
    public void loginReplacesTheLocalUserWithTheAccount() throws Exception {
        // the existing account: a first start's user, its data pushed, given an e-mail and password and onboarded elsewhere
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NuxActivity.class.getName(), next(first).getComponent().getClassName());
        String existing = MangoORM.getUser().iden;
        await(() -> server.database(existing).get("reduxUser") != null);
        server.user(existing).put("email", "pat@example.com").put("password", "Secret123");
        server.database(existing).put("reduxUser", server.database(existing).get("reduxUser").put("showSplashTOS", false));

        // this device now holds another anonymous user
        Mango.wipeApp();
        SplashActivity splash = Screens.startApp();
        assertNotEquals(existing, MangoORM.getUser().iden);

        splash.findViewById(R.id.textLogin).performClick();
        ShadowLooper.idleMainLooper();
        signIn(splash, "pat@example", "Secret123");
        assertEquals(splash.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        signIn(splash, "pat@example.com", "wrong");
        await(() -> ShadowToast.getTextOfLatestToast().equals(splash.getString(R.string.invalid_email_or_password)));
        assertEquals(splash.getString(R.string.invalid_email_or_password), ShadowToast.getTextOfLatestToast());

        signIn(splash, "pat@example.com", "Secret123");
        Intent restart = next(splash);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        Robolectric.buildService(TaskService.class).create().get().onHandleWork(new Intent()); // the job TaskService.startTask queued
        await(() -> !LoginTask.sessionActive);
        assertEquals(existing, MangoORM.getUser().iden);
        // the restarted splash goes Home, or first to MigrationActivity when the login's replication has already
        // marked the pulled data for migration (LoginSuccessRunnable) before it resumed
        String screen = next(again).getComponent().getClassName();
        assertTrue(screen, screen.equals(HomeActivity.class.getName()) || screen.equals(MigrationActivity.class.getName()));
    }
}
