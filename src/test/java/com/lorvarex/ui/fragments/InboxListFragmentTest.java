/*
 * Tests that a message polled from the server appears in the inbox and, when tapped, is marked
 * read with a first-read time. It should also open in a WebView loaded from a data:text/html URL,
 * with the analytics JavaScript interface attached. The static helpers are shared with other inbox
 * tests: message finds a stored message by exact title, and tap lays out the inbox RecyclerView
 * and clicks the row whose shown title matches.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Message;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.Const;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.ui.views.InboxMessageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** K2: a polled message in the inbox tab (the inbox pushed as the helper activity's binding does) opens in its web view screen, with the analytics interface, and is read. */
@RunWith(RobolectricTestRunner.class)
public class InboxListFragmentTest {
    /**
     * Uses equals on the given title, so the match is exact and case-sensitive; returns null until
     * a message with that title is stored.
     */
    static Message message(String title) {
        return MangoORM.getUser().getMessages().stream().filter(m -> title.equals(m.getTitle())).findFirst().orElse(null);
    }

    /** Taps the inbox row with this (shown, upper-case) title; false if none shows. */
    static boolean tap(NavHelperActivity helper, String title) {
        RecyclerView list = helper.findViewById(R.id.vRecyclerInbox);
        // A RecyclerView creates its child views only on layout, so the list is measured and laid
        // out in a 1000 by 4000 area before its children are scanned; rows outside that area are
        // not created and cannot be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Each child is cast to InboxMessageView, and contentEquals compares the string with the
        // title view's CharSequence; the first match is clicked and its performClick result
        // returned.
        for (int i = 0; i < list.getChildCount(); i++)
            if (title.contentEquals(((InboxMessageView) list.getChildAt(i)).titleView.getText())) return list.getChildAt(i).performClick();
        return false;
    }

    @Test
    public void polledMessageOpensInWebViewAndIsRead() throws Exception {
        StandInServer.shared();
        HomeActivity home = HomeActivityTest.startHome();
        NavHelperActivity helper = SupportListFragmentTest.present(home, new InboxFragment());
        // The message is seeded for this user on the server after the inbox is already presented,
        // and polling is started afterwards so the app fetches it.
        StandInServer.shared().addInboxMessage(MangoORM.getUser().getIden(), JsonNodeFactory.instance.objectNode().put("type", 12)
                .put("mhMessageNo", 601).put("subject", "Walk more").put("summary", "Steps").put("body", "<p>Walk</p>"));
        Pollers.startPolling(home.apiClient);
        assertTrue(AppStart.await(() -> message("Walk more") != null));

        // The row shows the subject in upper case, so "WALK MORE" matches the seeded subject "Walk
        // more".
        assertTrue(tap(helper, "WALK MORE"));
        // Read state is checked before the looper is idled, so the test expects the click itself
        // to mark the message read.
        assertTrue(message("Walk more").isRead());
        assertNotNull(message("Walk more").getFirstRead());

        // Idling lets the pushed web view screen be created so its WebView can be found by id.
        ShadowLooper.idleMainLooper();
        WebView web = helper.findViewById(R.id.web_view);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("data:text/html"));
        assertNotNull(Shadows.shadowOf(web).getJavascriptInterface(Const.ANALYTICS_WEB_VIEW_INTERFACE));
    }
}
