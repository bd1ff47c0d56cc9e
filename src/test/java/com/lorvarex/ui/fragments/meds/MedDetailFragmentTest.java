/*
 * Opens a med's detail the way the schedule list does and checks its header and info tab.
 * openDetail builds a MedDetailFragment, sets its med field directly and hands it to
 * MedFormFragmentTest.present. It returns the NavHelperActivity that shows the fragment, and the
 * refill and charts tests use it as well.
 */
package com.lorvarex.ui.fragments.meds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** D4: a med's detail (as the schedule list opens it) shows its name and, on its info tab, its reminders. */
@RunWith(RobolectricTestRunner.class)
public class MedDetailFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    public static NavHelperActivity openDetail(HomeActivity home, Med med) throws Exception {
        MedDetailFragment detail = new MedDetailFragment(); // as ScheduleFragment.onSchedulableSelected
        // The med is set on the field, not passed as an argument, so it must be set before
        // present() shows the fragment.
        detail.med = med;
        return MedFormFragmentTest.present(home, detail);
    }

    @Test
    public void showsMedHistoryAndSchedule() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        MedDetailFragment detail = MedFormFragmentTest.shown(openDetail(home, med), MedDetailFragment.class);
        // The header's tab_title text must equal the med's display name.
        assertEquals(med.getDisplayName(), ((TextView) detail.requireView().findViewById(R.id.tab_title)).getText().toString());
        // Child fragment 0 is the info tab, and the alerts text on its instructions card must be
        // non-empty for this med.
        MedDetailInfoFragment info = (MedDetailInfoFragment) detail.getChildFragmentManager().getFragments().get(0);
        assertTrue(info.medInstructionsCardView.alerts.getText().length() > 0);
    }
}
