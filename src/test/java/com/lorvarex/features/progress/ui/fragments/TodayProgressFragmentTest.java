/*
 * Robolectric test, run with the QueuedWork shadow, that adds a med due in a minute and opens the
 * activity hub's Today tab from Home. It then works the first card. Toggling the first row's check
 * box turns the take button off and then on again. Taking records a Yes dose, raises today's
 * points and shows a success toast. open and laidOut are public helpers reused by
 * TodayProgressRecordTest.
 */
package com.lorvarex.features.progress.ui.fragments;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.R;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.globals.enums.Taken;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.notifications.AlarmServiceTest;
import com.lorvarex.notifications.QueuedWork;
import com.lorvarex.ui.fragments.Screens;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** E4: Home's progress card opens the activity hub; on its Today tab a med row's check box and the take button take the due dose, raise the day's points and say so. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class TodayProgressFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    public static RecyclerView laidOut(View view) {
        RecyclerView list = TodayFragmentTest.findRecycler(view);
        list.measure(0, 0);
        // A height of 20000 keeps the rows of a long list bound, so holders by position exist
        // after this call.
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Opens the activity hub by Today's progress card (from Home's Today tab) and returns its Today tab. */
    public static TodayProgressFragment open(HomeActivity home) throws Exception {
        // Switches Home to its overview tab first so that Today's card list is the one shown
        // before the tap.
        Screens.tab(home, R.id.overviewFragment);
        // The demo_to_habitsFragment card leads to the ProgressActivityFragment looked up next.
        ProgressActivityFragmentTest.tapCard(home, R.id.demo_to_habitsFragment);
        ProgressActivityFragment hub = shown(home, ProgressActivityFragment.class);
        // The Today tab is found among the hub's child fragments by class, not by pager position.
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (f instanceof TodayProgressFragment) return (TodayProgressFragment) f;
        }
        throw new AssertionError("no Today tab");
    }

    @Test
    public void takesTheCheckedMed() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        AlarmServiceTest.addMedDueInAMinute("Lisinopril");
        TodayProgressFragment today = open(home);
        // The outer list's first item is the card, and the card's own inner recycler holds the
        // schedule rows, laid out in turn.
        View card = laidOut(today.requireView()).findViewHolderForAdapterPosition(0).itemView;
        View row = laidOut(card).findViewHolderForAdapterPosition(0).itemView;
        View take = card.findViewById(R.id.button_take_now);

        row.findViewById(R.id.cb_schedule_detail_toggle).performClick(); // unchecked: nothing to take
        // Runs one second of main looper time so that the toggle's effect on the take button is
        // applied before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(take.isEnabled());
        row.findViewById(R.id.cb_schedule_detail_toggle).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Once the row is checked again, the due dose is selected and the take button is enabled.
        assertTrue(take.isEnabled());

        // Today's points before taking, kept to compare with the points after.
        int points = MangoORM.getUser().todayDay().getPoints();
        take.performClick();
        settle();
        // Today's first dose is expected to be the med just added.
        Dose dose = MangoORM.getUser().todayDay().getDoses().get(0);
        assertEquals("Lisinopril", dose.getSchedulable().getDisplayName());
        assertEquals(Taken.Yes, dose.getTaken());
        assertTrue(MangoORM.getUser().todayDay().getPoints() > points);
        // The expected text is the plural form for one med, formatted with the count 1.
        String success = home.getResources().getQuantityString(R.plurals.progress_activity_take_med_success, 1, 1);
        // The toast may still be queued or already showing, so both the pending list and the
        // current toast are searched; the current toast may be null, hence the null check.
        List<FancyToast> toasts = new ArrayList<>(FancyToast.Companion.getPendingToasts());
        toasts.add(DialogManager.INSTANCE.getCurrentToast());
        boolean told = false;
        for (FancyToast toast : toasts) told |= toast != null && success.equals(toast.getText().toString());
        assertTrue(told);
    }
}
