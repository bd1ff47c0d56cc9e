/*
 * Adds three meds and waits until Food, OTC and Leaflet messages exist, then opens each from the
 * inbox and checks its screen. The leaflet loads a WebView at a leaflets URL, and the food message
 * shows its body text. The OTC message shows an alias list whose first alias opens
 * InboxOTCDetailFragment with a body that fills in later. Finally a charity message is seeded on
 * the server and polled, and its HTML is checked in InboxProductFragment's WebView.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Message;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** K2: a med's leaflet, food and OTC interaction messages, and a polled charity message, opened from the inbox, show on their screens; an OTC alias opens its interaction with the med. */
@RunWith(RobolectricTestRunner.class)
public class InboxMessageTypesTest {
    /**
     * Returns the first stored message of the given type, or null; if several share a type, the
     * first in the user's list is used.
     */
    static Message message(MessageType type) {
        return MangoORM.getUser().getMessages().stream().filter(m -> m.getMessageType() == type).findFirst().orElse(null);
    }

    /**
     * Presents a new InboxFragment each time, taps the row matching the message's upper-cased
     * title, and idles the looper so the opened screen exists before the caller looks it up; the
     * assertion fails if no such row is on screen.
     */
    static NavHelperActivity open(HomeActivity home, MessageType type) {
        NavHelperActivity helper = SupportListFragmentTest.present(home, new InboxFragment());
        assertTrue(InboxListFragmentTest.tap(helper, message(type).getTitle().toUpperCase(Locale.ROOT)));
        ShadowLooper.idleMainLooper();
        return helper;
    }

    @Test(timeout = 240_000)
    public void messagesOpenTheirScreensByType() throws Exception {
        StandInServer.shared();
        HomeActivity home = HomeActivityTest.startHome();
        MedFormFragmentTest.addMed(home, "warfa");
        MedFormFragmentTest.addMed(home, "ibupro");
        MedFormFragmentTest.addMed(home, "metfo");
        // All three message types are awaited together because they arrive asynchronously after
        // the meds are added.
        assertTrue(AppStart.await(() -> message(MessageType.Food) != null && message(MessageType.OTC) != null && message(MessageType.Leaflet) != null));

        WebView leaflet = open(home, MessageType.Leaflet).findViewById(R.id.web_view);
        // The leaflet is loaded by URL, so the test checks how the last loaded URL ends rather
        // than the page content.
        assertTrue(Shadows.shadowOf(leaflet).getLastLoadedUrl().endsWith("/leaflets/1003.html"));

        InboxFoodFragment food = MedFormFragmentTest.shown(open(home, MessageType.Food), InboxFoodFragment.class);
        assertEquals("Keep the amount of vitamin K in your diet steady.", food.bodyText.getText().toString());

        NavHelperActivity helper = open(home, MessageType.OTC);
        RecyclerView aliases = MedFormFragmentTest.shown(helper, InboxOTCFragment.class).requireView().findViewById(R.id.recycler_view);
        // The alias list is measured and laid out by hand so its first row exists and can be
        // clicked.
        aliases.measure(0, 0);
        aliases.layout(0, 0, 1000, 4000);
        assertTrue(aliases.getChildAt(0).performClick());
        ShadowLooper.idleMainLooper();
        MedFormFragmentTest.shown(helper, InboxOTCDetailFragment.class);
        TextView body = helper.findViewById(R.id.vMessageBodyText);
        // The detail body is filled in after the screen shows, so its text is polled instead of
        // read once.
        assertTrue(AppStart.await(() -> body.getText().toString().contains("low-dose aspirin")));

        // The charity message is seeded only after the med messages are checked, and polling is
        // started so the app fetches it.
        StandInServer.shared().addInboxMessage(MangoORM.getUser().getIden(), JsonNodeFactory.instance.objectNode().put("type", 5)
                .put("mhMessageNo", 602).put("subject", "Give back").put("summary", "Charity").put("body", "<p>Our charity</p>"));
        Pollers.startPolling(home.apiClient);
        assertTrue(AppStart.await(() -> message(MessageType.Charity) != null));
        InboxProductFragment charity = MedFormFragmentTest.shown(open(home, MessageType.Charity), InboxProductFragment.class);
        // This screen uses loadDataWithBaseURL, so the raw HTML is compared exactly with the
        // seeded body.
        assertEquals("<p>Our charity</p>", Shadows.shadowOf(charity.webView).getLastLoadDataWithBaseURL().data);
    }
}
