/*
 * Checks that a hub member's Help screen leads to a phone list whose program number, when tapped,
 * starts a dial intent with that number as a tel: URI. The hub member's Home comes from
 * TreatmentOverviewFragmentTest.hubHome, and HelpFragmentTest.tap opens the contact-support page.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.TreatmentOverviewFragmentTest;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** K6: a hub member's Help "contact support" lists the program's number, and tapping it opens the dialer with it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneListFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void tappingProgramNumberOpensDialer() throws Exception {
        HomeActivity home = TreatmentOverviewFragmentTest.hubHome();
        Screens.fromProfile(home, R.id.help_text, HelpFragment.class);
        NavHelperActivity page = HelpFragmentTest.tap(home, R.id.row_contact_support);
        MedFormFragmentTest.shown(page, PhoneListFragment.class);

        RecyclerView list = page.findViewById(R.id.phone_list);
        assertEquals(2, list.getChildCount()); // the header and the program's phone drawn as they came
        list.measure(0, 0);
        // Laid out in a 480 by 800 area so the view holder at adapter position 1, the row after
        // the header, exists and can be found.
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.phone_list_message).performClick();
        // getNextStartedActivity returns the intent the click started without launching it, so its
        // action and data can be checked.
        Intent dial = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0101", dial.getDataString());
    }
}
