/*
 * Checks the status tracker for a joined hub program. From hubHome, the test navigates with
 * action_programStatus and passes HUB2024 under the key ac. It waits for the tracker's
 * RecyclerView to bind rows, then expects the first row to be titled
 * hub_status_enrollment_received and to become expanded.
 */
package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** K4: a joined hub program's status tracker lists its milestones and opens at the program's latest message. */
@RunWith(RobolectricTestRunner.class)
public class StatusTrackerFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void trackerShowsTheLatestStatus() throws Exception {
        HomeActivity home = TreatmentOverviewFragmentTest.hubHome();
        Bundle args = new Bundle();
        // The program is chosen by the string stored under the key ac.
        args.putString("ac", "HUB2024");
        // as a program message card's NavAction does
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(R.id.action_programStatus, args);
        // Settles so the tracker fragment exists before MedFormFragmentTest.shown looks it up.
        MedFormFragmentTest.settle();
        StatusTrackerFragment tracker = MedFormFragmentTest.shown(home, StatusTrackerFragment.class);
        RecyclerView list = tracker.requireView().findViewById(R.id.trackerRecyclerView);
        // Measure and layout run inside the wait, so rows bound after the data arrives are laid
        // out on a later poll.
        assertTrue(AppStart.await(() -> {
            list.measure(0, 0);
            // A 4000 pixel height leaves room for the milestone rows.
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() > 0;
        }));
        TextView title = list.getChildAt(0).findViewById(R.id.txtTitle);
        assertEquals(home.getString(R.string.hub_status_enrollment_received), title.getText().toString());
        // Expansion is polled rather than read once, and only the first row is checked.
        assertTrue(AppStart.await(() -> ((com.lorvarex.ui.views.StatusTrackerItemView) list.getChildAt(0)).getExpanded()));
    }
}
