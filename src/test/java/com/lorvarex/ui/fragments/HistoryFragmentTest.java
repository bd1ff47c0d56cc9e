/*
 * Adds a med with one dose at 9:00 while the clock reads 8:55, then moves the clock to 12:00 so
 * the dose lies in the past. The test opens the history screen through Home's navigation
 * controller and expands today's summary row. doseIcon walks that day's rows down to the first
 * cell holding a dose. The first tap on the cell brings up the edit-history dialog, whose button
 * takes the dose and raises today's points. A second tap untakes it without asking.
 */
package com.lorvarex.ui.fragments;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.R;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.Drug;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.Mango;
import com.lorvarex.notifications.ClockReset;
import com.lorvarex.ui.fragments.dialog.EditHistoryDialogFragment;
import com.lorvarex.ui.views.HistoryDayItemView;
import com.lorvarex.ui.views.HistoryDaySumItemView;
import com.lorvarex.ui.views.HistoryIconView;

import java.util.Collections;

import app.nux.AddMedRunnable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E5: Today's history card opens the point history; tapping a dose missed earlier today asks once (edit-history dialog), then takes it and, tapped again, untakes it, the day's points following. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest extends ClockReset {
    /**
     * The list is measured unconstrained and laid out in a 1080 by 20000 box so that its rows
     * exist as children to search.
     */
    static RecyclerView laidOut(HistoryFragment history) {
        RecyclerView list = history.daySumList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The first dose cell in the expanded day (an open day row lists the day's doses). */
    static HistoryIconView doseIcon(HistoryFragment history) {
        // Lays the list out again on each call, since expanding a day or taking a dose changes its
        // rows. The search goes day view, then row, then cell, and skips icon cells whose dose is
        // null.
        RecyclerView list = laidOut(history);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!(list.getChildAt(i) instanceof HistoryDayItemView)) continue;
            ViewGroup day = (ViewGroup) list.getChildAt(i);
            for (int r = 0; r < day.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) day.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    View cell = row.getChildAt(c);
                    if (cell instanceof HistoryIconView && ((HistoryIconView) cell).dose != null) return (HistoryIconView) cell;
                }
            }
        }
        // Fails the test with a message instead of returning null when no expanded day holds a
        // dose.
        throw new AssertionError("no dose in the history");
    }

    @Test
    public void takesAndUntakesAMissedDose() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        // nine is today's 9:00 in the default zone. Fixing the clock at 8:55 means the dose is
        // still ahead of now when the med is added.
        DateTime nine = new DateTime().withTime(9, 0, 0, 0);
        DateTimeUtils.setCurrentMillisFixed(nine.minusMinutes(5).getMillis()); // added before its reminder
        // The med is stored in one transaction with a single scheduled time, and the app is then
        // told its schedulables changed.
        MangoORM.transact(new AddMedRunnable(new Med(new Drug("Lisinopril")), Collections.singletonList(nine), MangoORM.getUser()));
        Mango.INSTANCE.onSchedulableUpdated();
        // At 12:00, three hours past its time, the dose lies earlier today and has not been taken.
        DateTimeUtils.setCurrentMillisFixed(nine.plusHours(3).getMillis());
        // Navigating with this action id shows HistoryFragment on Home, which the shown() lookup
        // then asserts.
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(R.id.demo_to_registrationEmailFragment);
        settle();
        HistoryFragment history = shown(home, HistoryFragment.class);
        RecyclerView list = laidOut(history);
        for (int i = 0; i < list.getChildCount(); i++) { // open today's row (the newest summary may be tomorrow's)
            View row = list.getChildAt(i);
            if (row instanceof HistoryDaySumItemView && ((HistoryDaySumItemView) row).daySummary.getDate().isEqual(nine.toLocalDate())) row.performClick();
        }

        Dose dose = doseIcon(history).dose;
        assertFalse(dose.wasTaken());
        // Points are read before the tap so the rise after taking can be checked without knowing
        // the scoring.
        int points = MangoORM.getUser().todayDay().getPoints();
        doseIcon(history).performClick();
        settle();
        EditHistoryDialogFragment ask = (EditHistoryDialogFragment) home.getSupportFragmentManager().findFragmentByTag(EditHistoryDialogFragment.class.getSimpleName());
        assertNotNull(ask);
        // The button is looked up on the dialog's Dialog window. After it is pressed and settled,
        // the same Dose object reports taken.
        ask.getDialog().findViewById(R.id.button_03e8).performClick();
        settle();
        assertTrue(dose.wasTaken());
        int taken = MangoORM.getUser().todayDay().getPoints();
        assertTrue(taken > points);

        doseIcon(history).performClick(); // asked once only
        settle();
        // No edit-history dialog is found after the second tap, and the dose goes straight back to
        // untaken.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(EditHistoryDialogFragment.class.getSimpleName()));
        assertFalse(dose.wasTaken());
    }
}
