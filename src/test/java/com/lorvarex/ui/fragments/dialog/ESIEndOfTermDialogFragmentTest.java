/*
 * Shows that an inbox message flagged as a modal opens the end-of-term dialog on Home, and that
 * the dialog's button removes the user's "esi" program. The user is first activated with a code
 * through the API client. A message of type 6 with only showModal set is then queued for the user
 * on StandInServer. Polling is started so Home picks the message up, and the test waits for the
 * dialog.
 */
package com.lorvarex.ui.fragments.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorvarex.AppStart;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.networking.translation.Transform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** C7: the server's end-of-term message for an ESI member comes up on Home as a modal; its button ends the program. */
@RunWith(RobolectricTestRunner.class)
public class ESIEndOfTermDialogFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void endOfTermModalEndsTheProgram() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        // blockingFirst waits for the activation response and passes it to
        // Transform.handleActivation, so the program exists before the message is queued.
        Transform.handleActivation(MangoApp.instance.component.getApiClient().activateCode("ESI2024").blockingFirst());
        ObjectNode message = JsonNodeFactory.instance.objectNode().put("type", 6).put("subject", "Program ended")
                .put("summary", "Got it").put("body", "Your pharmacy rewards program has ended.");
        // These displayOptions keep the message out of the inbox and off the sticky card, leaving
        // the modal as its only way to appear.
        message.putObject("displayOptions").put("inInbox", false).put("showModal", true).put("showStickyCard", false);
        StandInServer.shared().addInboxMessage(MangoORM.getUser().getIden(), message);

        Pollers.startPolling(home.apiClient);
        // Waits until the fragment is attached; assertTrue fails if AppStart.await returns false.
        assertTrue(AppStart.await(() -> home.findFragment(ESIEndOfTermDialogFragment.class) != null));
        ESIEndOfTermDialogFragment modal = home.findFragment(ESIEndOfTermDialogFragment.class);
        assertEquals("Program ended", modal.title.getText().toString());
        assertEquals("Got it", modal.button.getText().toString());
        modal.button.performClick();
        // The program check uses the token "esi", so the button's click must have removed that
        // program from the stored user.
        assertFalse(MangoORM.getUser().hasProgramForToken("esi"));
    }
}
