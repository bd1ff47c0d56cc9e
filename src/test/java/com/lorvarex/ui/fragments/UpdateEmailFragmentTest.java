/*
 * Registers the current user with an address on both the server and the device. It adds a second
 * server user holding another address, then opens the e-mail screen from Settings. Four updates
 * follow: a mismatched confirmation, a taken address, a valid one, and a valid one with the server
 * stopped. Results are read from toasts, the device's user and the server's user record.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import app.ui.listeners2.SaveRegistrationEmailTask;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** B10: a registered user changes the e-mail from Settings; a taken address (111) is refused. */
@RunWith(RobolectricTestRunner.class)
public class UpdateEmailFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    /**
     * The password is fixed, so only the address pair varies between calls.
     */
    static void update(NavHelperActivity host, String email, String confirm) {
        ((EditText) host.findViewById(R.id.new_mail)).setText(email);
        ((EditText) host.findViewById(R.id.confirm_mail)).setText(confirm);
        ((EditText) host.findViewById(R.id.password)).setText("Secret123");
        host.findViewById(R.id.button_update).performClick();
        ShadowLooper.idleMainLooper(); // the button takes one tap a frame
    }

    @Test
    public void changeEmailFromSettings() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        String iden = MangoORM.getUser().iden;
        // The server record is marked registered with the old address, and the device saves the
        // same address, so both sides start in step.
        server.user(iden).put("email", "old@example.com").put("registered", true);
        MangoORM.transact(new SaveRegistrationEmailTask("old@example.com"));
        // A deep copy of the user's record, renamed other and given another address, makes that
        // address belong to a second account.
        server.users.put("other", server.user(iden).deepCopy().put("username", "other").put("email", "taken@example.com"));
        Screens.fromProfile(home, R.id.settings_text, SettingsFragment.class).requireView().findViewById(R.id.email_row).performClick();
        NavHelperActivity host = Screens.pushed(home);

        update(host, "new@example.com", "new@example.co");
        // The mismatch is refused on the device, so its toast is read right after the tap without
        // waiting.
        assertEquals(host.getString(R.string.signup_error_mail_should_match), ShadowToast.getTextOfLatestToast());
        update(host, "taken@example.com", "taken@example.com");
        // The second toast is the server's refusal of the taken address.
        Screens.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(host.getString(2131822268), ShadowToast.getTextOfLatestToast()); // RegistrationResponseConsumer's text for 111
        // The refused change leaves the server's address as it was.
        assertEquals("old@example.com", server.user(iden).get("email").asText());

        update(host, "new@example.com", "new@example.com");
        // The device's user changes only after the update completes, so the test polls for it
        // before asserting.
        Screens.await(() -> "new@example.com".equals(MangoORM.getUser().getEmail()));
        assertEquals("new@example.com", MangoORM.getUser().getEmail());
        assertEquals("new@example.com", server.user(iden).get("email").asText());

        server.stop(); // unreachable: the failure closes the wait dialog, so the screen can be used again
        // Settings is reopened from the profile hub, and the e-mail screen is pushed again in a
        // new host.
        Screens.fromProfile(home, R.id.settings_text, SettingsFragment.class).requireView().findViewById(R.id.email_row).performClick();
        NavHelperActivity again = Screens.pushed(home);
        update(again, "newer@example.com", "newer@example.com");
        Screens.await(() -> again.getString(R.string.update_email_failure).equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, the wait dialog, must be closed once the failure toast shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
