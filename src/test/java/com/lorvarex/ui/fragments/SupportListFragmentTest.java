/*
 * Opens a support issue from the help screen, lets the server add a staff reply, then reads and
 * answers it. Both directions are checked against the user's support node on the server. That node
 * is fetched once, and each wait polls it for the change its step should cause. top casts the last
 * fragment in the helper's manager, so it returns the screen most recently added.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** K5: a ticket opened from the support list reaches the server; the staff's reply is shown, marked read and answered. */
@RunWith(RobolectricTestRunner.class)
public class SupportListFragmentTest {
    /**
     * Hands the fragment to Home and builds a NavHelperActivity from the intent Home started. It
     * idles once so the fragment is attached.
     */
    static NavHelperActivity present(HomeActivity home, Fragment fragment) {
        home.presentFragment(fragment);
        NavHelperActivity helper = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return helper;
    }

    /**
     * The newest fragment is taken as the last in getFragments. The cast throws ClassCastException
     * if that screen is of another type, and an empty list throws on index -1.
     */
    static <T> T top(NavHelperActivity helper, Class<T> type) {
        List<Fragment> fragments = helper.getSupportFragmentManager().getFragments();
        return type.cast(fragments.get(fragments.size() - 1));
    }

    @Test
    public void ticketOpenedReadAndAnsweredBothWays() throws Exception {
        // The server is started before Home so the app's start-up reaches it.
        StandInServer.shared();
        HomeActivity home = HomeActivityTest.startHome();
        JsonNode issues = StandInServer.shared().user(MangoORM.getUser().getIden()).get("support");
        Screens.fromProfile(home, R.id.help_text, HelpFragment.class);
        NavHelperActivity helper = HelpFragmentTest.tap(home, R.id.row_contact_support);
        // The new-issue action is clicked through the activity shadow's menu, then the looper
        // idles so the create screen is on top.
        Shadows.shadowOf(helper).clickMenuItem(R.id.action_new_support);
        ShadowLooper.idleMainLooper();
        CreateSupportIssueFragment create = top(helper, CreateSupportIssueFragment.class);
        create.nameInput.setText("Ann");
        create.subjectInput.setText("Reminders");
        create.bodyInput.setText("My reminders come late");
        create.getView().findViewById(R.id.done).performClick();
        // The wait requires exactly one issue on the server, and its first message must carry the
        // body typed above.
        assertTrue(AppStart.await(() -> issues.size() == 1));
        assertEquals("My reminders come late", issues.get(0).get("messages").get(0).get("body").asText());

        // supportReply adds a staff message to the issue with that subject, after the user's first
        // message.
        StandInServer.shared().supportReply(MangoORM.getUser().getIden(), "Reminders", "Fixed in the next version");
        // The support list is opened again so it loads the issue with the reply.
        helper = HelpFragmentTest.tap(home, R.id.row_contact_support);
        SupportListFragment shown = top(helper, SupportListFragment.class);
        assertTrue(AppStart.await(() -> shown.adapter.getItemCount() == 1));
        shown.supportList.measure(0, 0);
        // A 1000 by 2000 frame binds position 0 so its view holder can be clicked.
        shown.supportList.layout(0, 0, 1000, 2000);
        shown.supportList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        SupportIssueDetailFragment detail = top(helper, SupportIssueDetailFragment.class);
        // Two items: the user's first message and the staff reply.
        assertEquals(2, detail.adapter.getItemCount());
        // Opening the detail must set the read flag of the second message, the reply, on the
        // server.
        assertTrue(AppStart.await(() -> issues.get(0).get("messages").get(1).get("read").asBoolean()));
        detail.newMessage.setText("Thanks");
        detail.getView().findViewById(R.id.button_sent).performClick();
        // The answer is expected as the third message on the server.
        assertTrue(AppStart.await(() -> issues.get(0).get("messages").size() == 3));
        assertEquals("Thanks", issues.get(0).get("messages").get(2).get("body").asText());
    }
}
