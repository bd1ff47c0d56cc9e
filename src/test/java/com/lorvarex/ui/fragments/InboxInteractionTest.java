/*
 * Checks that adding two meds produces a drug-interaction message. Tapping that message in the
 * inbox list should open InboxRxFragment with both med names in its title and the message body in
 * its body text, and mark the message read. It reuses helpers from other tests:
 * HomeActivityTest.startHome, MedFormFragmentTest.addMed and shown,
 * SupportListFragmentTest.present, and InboxListFragmentTest.tap, which finds a row by its shown
 * title.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvarex.AppStart;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.Message;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** K2: a drug-interaction message, opened from the inbox, shows on its interaction screen with both meds and is read. */
@RunWith(RobolectricTestRunner.class)
public class InboxInteractionTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * Returns the first of the user's messages whose type is Drug, or null if none is stored yet;
     * the test polls it until it is non-null.
     */
    static Message drugMessage() {
        return MangoORM.getUser().getMessages().stream().filter(m -> m.getMessageType() == MessageType.Drug).findFirst().orElse(null);
    }

    @Test(timeout = 240_000)
    public void interactionMessageOpensItsScreen() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med first = MedFormFragmentTest.addMed(home, "lisino");
        Med second = MedFormFragmentTest.addMed(home, "ibupro");
        // The interaction message arrives asynchronously after the second med is added, so the
        // test waits for it before presenting the inbox and tapping its row.
        assertTrue(AppStart.await(() -> drugMessage() != null));
        NavHelperActivity helper = SupportListFragmentTest.present(home, new InboxFragment());

        // Rows show titles in upper case, so the stored title is upper-cased with Locale.ROOT to
        // match the text that tap compares.
        assertTrue(InboxListFragmentTest.tap(helper, drugMessage().getTitle().toUpperCase(Locale.ROOT)));
        // Idles the main looper so the fragment transaction started by the click runs before the
        // shown screen is looked up.
        ShadowLooper.idleMainLooper();
        InboxRxFragment shown = MedFormFragmentTest.shown(helper, InboxRxFragment.class);
        String title = shown.titleText.getText().toString();
        assertTrue(title, title.contains(first.getName()) && title.contains(second.getName()));
        assertEquals(drugMessage().getBody(), shown.bodyText.getText().toString());
        assertTrue(drugMessage().isRead());
    }
}
