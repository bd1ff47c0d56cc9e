/*
 * Drives one care recipient through the UI to check both tabs of its detail screen. A recipient
 * with two meds is added through the form helper, the test waits until it has messages, and then
 * it is opened from the recipients card. The info tab must show schedule alert text and two task
 * items. The alerts tab must show an interaction line with its empty-state message hidden. The
 * recursive shows helper searches a view tree for a TextView that contains the given text, laying
 * out any RecyclerView first so its rows exist as children.
 */
package com.lorvarex.ui.fragments.caregiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorvarex.R;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment;
import com.lorvarex.AppStart;
import com.lorvarex.ui.fragments.meds.CheckInDetailFragment;
import com.lorvarex.ui.fragments.meds.CheckInDetailInfoFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.cards.CareRecipientsCardView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** H3: a care recipient's detail shows its schedule and meds on the info tab and the stand-in's interaction between its meds on the alerts tab. */
@RunWith(RobolectricTestRunner.class)
public class CheckInDetailFragmentTest {
    /**
     * Runs once before any test in the class, so the shared StandInServer exists before Home is
     * started and the form flow runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * The JUnit timeout of 240 000 ms fails the test if any wait inside it hangs.
     */
    @Test(timeout = 240_000)
    public void detailTabsShowScheduleMedsAndInteractions() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        CheckIn checkIn = CheckInFormFragmentTest.addCareRecipient(home, "Grandpa", "lisino", "ibupro");
        // The detail is opened only once the recipient's message list is non-empty; asserting the
        // boolean from AppStart.await makes a wait that ends without messages fail here rather
        // than later on the alerts tab.
        assertTrue(AppStart.await(() -> !checkIn.getCareRecipient().getMessages().isEmpty()));

        NavHelperActivity cards = MedFormFragmentTest.present(home, new LegacyCardListFragment());
        // Row 0 of the recipients card is the recipient just added, because the test starts from a
        // fresh Home.
        CheckInFormFragmentTest.card(cards, CareRecipientsCardView.class).recipientListLayout.getChildAt(0).performClick();
        MedFormFragmentTest.settle();
        CheckInDetailFragment detail = MedFormFragmentTest.shown(cards, CheckInDetailFragment.class);
        assertEquals(View.VISIBLE, detail.tabLayout.getVisibility());
        // instantiateItem at position 0 returns the first tab's fragment, which is cast to the
        // info fragment the adapter is expected to hold there.
        CheckInDetailInfoFragment info = (CheckInDetailInfoFragment) detail.tabPagerAdapter.instantiateItem(detail.pager, 0);
        assertTrue(info.instructionsCardView.alerts.getText().length() > 0);
        // Two items are expected after the two drug prefixes passed to addCareRecipient.
        assertEquals(2, info.tasksCardView.adapter.items.size());

        // The pager is moved to page 1 and the test settles before instantiateItem, so the alerts
        // page is created and has a view to search.
        detail.pager.setCurrentItem(1);
        MedFormFragmentTest.settle();
        CheckInDetailAlertsFragment alerts = (CheckInDetailAlertsFragment) detail.tabPagerAdapter.instantiateItem(detail.pager, 1);
        assertTrue(shows(alerts.requireView(), "Ibuprofen can reduce the effect of lisinopril."));
        assertEquals(View.GONE, alerts.requireView().findViewById(R.id.empty_view_message_tv).getVisibility()); // no "No alerts" line above them
    }

    /**
     * Depth-first search: returns true at the first TextView whose text contains the substring,
     * otherwise recurses into every child of a ViewGroup, and any other view gives false. A
     * RecyclerView is laid out first through CheckInFormFragmentTest.layout, because a
     * RecyclerView that was never laid out has no bound row children to search.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            if (group instanceof androidx.recyclerview.widget.RecyclerView) CheckInFormFragmentTest.layout((androidx.recyclerview.widget.RecyclerView) group);
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
