/*
 * Adds a med through its form, then opens the schedule list in a NavHelperActivity as the schedule
 * card would. It finds the row naming the med, taps it, and expects the med's detail to open on
 * that same med. The server is started once for the class before the test runs.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.ui.fragments.meds.MedDetailFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** D5: the schedule list (as the schedule card opens it) lists the added med and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void listsMedAndOpensItsDetail() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        NavHelperActivity helper = MedFormFragmentTest.present(home, new ScheduleFragment()); // as ScheduleCardClickListener
        RecyclerView list = MedFormFragmentTest.shown(helper, ScheduleFragment.class).dateList;
        // The RecyclerView gets a fixed 400 by 2000 frame so its rows are bound. Without measure
        // and layout, findViewHolderForAdapterPosition has no view holders to return.
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        RecyclerView.ViewHolder row = null;
        // Only the first ten adapter positions are searched, and the loop stops at the first
        // match. The row text is upper-cased before the contains check, so a row matches only
        // where getName() is found in that upper-cased text.
        for (int i = 0; row == null && i < 10; i++) {
            RecyclerView.ViewHolder at = list.findViewHolderForAdapterPosition(i);
            if (((TextView) at.itemView).getText().toString().toUpperCase().contains(med.getName())) row = at;
        }
        assertNotNull(row);
        row.itemView.performClick();
        MedFormFragmentTest.settle();
        // assertSame requires the detail to hold the very Med object addMed returned, not an equal
        // copy.
        assertSame(med, MedFormFragmentTest.shown(helper, MedDetailFragment.class).med);
    }
}
