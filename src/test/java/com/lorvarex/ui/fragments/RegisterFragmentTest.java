package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** B9: the anonymous user registers an e-mail account from Settings; +10 points. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    @Test
    public void registerFromSettings() throws Exception {
        HomeActivity home = Screens.settings();
        String iden = MangoORM.getUser().iden;
        home.findViewById(R.id.register_row).performClick();
        NavHelperActivity host = Screens.pushed(home);
        ((EditText) host.findViewById(R.id.txt_email)).setText("sam@example.com");
        ((EditText) host.findViewById(R.id.txt_confirm_email)).setText("sam@example.org");
        ((EditText) host.findViewById(R.id.txt_password)).setText("Secret123");
        ((EditText) host.findViewById(R.id.txt_confirm_password)).setText("Secret123");
        host.findViewById(R.id.btn_create_account).performClick();
        assertEquals(host.getString(R.string.emails_do_not_match), ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(); // the button takes one tap a frame
        ((EditText) host.findViewById(R.id.txt_confirm_email)).setText("sam@example.com");
        host.findViewById(R.id.btn_create_account).performClick();
        Screens.await(() -> MangoORM.getUser().isRegistered());
        assertEquals("sam@example.com", MangoORM.getUser().getEmail());
        assertEquals(10, MangoORM.getUser().todayDay().getExtra());
        assertEquals("sam@example.com", server.user(iden).get("email").asText());
        assertEquals("Secret123", server.user(iden).get("password").asText());
        assertTrue(server.user(iden).get("registered").asBoolean());
    }
}
