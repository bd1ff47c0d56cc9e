/*
 * Adds a care recipient named Grandma with a lisino med, registers an activity for sms: links and
 * opens the legacy cards list through Home. Choosing item 2 from the recipient row's popup menu
 * must start an activity on the sms: URI and mark today's check-in target as met.
 */
package com.lorvarex.ui.views.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragmentTest;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.server.StandInServer;

/** H2: the care recipients card's overflow "send a message" opens the messaging app and records the check-in. */
@RunWith(RobolectricTestRunner.class)
public class CareRecipientsCardViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** A messaging app that opens sms: links. */
    public static void installMessagingApp() {
        ResolveInfo messaging = new ResolveInfo();
        messaging.activityInfo = new ActivityInfo();
        messaging.activityInfo.packageName = "com.example.sms";
        messaging.activityInfo.name = "Compose";
        // The resolve info is registered for a VIEW intent on the bare sms: URI, so such an intent
        // resolves to an activity. The method is public so other tests can register the same app.
        Shadows.shadowOf(MangoApp.instance.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:")), messaging);
    }

    @Test(timeout = 240_000)
    public void overflowMessageChecksIn() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        CheckIn checkIn = CheckInFormFragmentTest.addCareRecipient(home, "Grandma", "lisino");
        // The messaging app is registered after the recipient is added and before the card's menu
        // is used.
        installMessagingApp();

        NavHelperActivity cards = MedFormFragmentTest.present(home, new LegacyCardListFragment());
        CareRecipientsCardView card = CheckInFormFragmentTest.card(cards, CareRecipientsCardView.class);
        // Exactly one row is expected, the recipient added above.
        assertEquals(1, card.recipientListLayout.getChildCount());
        ((com.lorvarex.ui.views.CheckInItemView) card.recipientListLayout.getChildAt(0)).overflowMenu.performClick();
        // The popup item is not clicked through a view. Instead, the menu's listener is called
        // directly with the item whose id is 2.
        Shadows.shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(2));
        MedFormFragmentTest.settle();
        // The started intent's data must be exactly sms:, with nothing appended.
        assertEquals("sms:", Shadows.shadowOf(cards).getNextStartedActivity().getDataString());
        // Sending the message counts as today's check-in, so its daily target is met.
        assertTrue(MangoORM.getUser().todayDay().getProgressForSchedulable(checkIn).targetMet());
    }
}
