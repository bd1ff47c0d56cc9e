/*
 * Records water servings through History and the record dialog, then deletes them again. openWater
 * finds today's summary row in History's list and expands it when no Day row sits right below it.
 * It then taps the first HistoryIconView that holds progress or a dose and confirms any
 * EditHistoryDialogFragment that is present. Finally it returns the RecordHabitDialogFragment that
 * is shown. RecordWeightResaveTest reuses openWater for a weight.
 */
package com.lorvarex.ui.fragments.habits;

import static com.lorvarex.ui.fragments.habits.HabitFormFragmentTest.layout;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.present;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.domain.Day;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.struct.DaySummary;
import com.lorvarex.ui.fragments.HistoryFragment;
import com.lorvarex.ui.fragments.dialog.EditHistoryDialogFragment;
import com.lorvarex.ui.fragments.dialog.RecordHabitDialogFragment;
import com.lorvarex.ui.views.HistoryIconView;
import com.lorvarex.ui.views.habits.RecordHydrateView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F4: today's water in History opens the record dialog; three servings are saved, then deleted again. */
@RunWith(RobolectricTestRunner.class)
public class RecordHabitDialogFragmentTest {
    /** Taps the water icon (or a recorded habit dose's icon) of today's day in History (opening the day first); returns the record dialog. */
    static RecordHabitDialogFragment openWater(NavHelperActivity helper) throws Exception {
        HistoryFragment history = shown(helper, HistoryFragment.class);
        RecyclerView days = history.daySumList;
        layout(days);
        // A new DaySummary for today is the key for indexOf, so DaySummary equality has to match
        // entries by their date.
        DaySummary summary = new DaySummary(new LocalDate());
        int today = history.adapter.days.indexOf(summary);
        // If today is the last entry or the entry after it isn't a Day, the day is collapsed. Its
        // summary row is tapped to expand it, the list is laid out again so the new rows get view
        // holders, and the index is looked up again.
        if (today + 1 == history.adapter.days.size() || !(history.adapter.days.get(today + 1) instanceof Day)) {
            days.findViewHolderForAdapterPosition(today).itemView.performClick();
            layout(days);
            today = history.adapter.days.indexOf(summary);
        }
        // The Day row sits at today + 1, directly under its summary.
        findWater((ViewGroup) days.findViewHolderForAdapterPosition(today + 1).itemView).performClick();
        settle();
        // Any EditHistoryDialogFragment that is present is confirmed through its OK handler before
        // the record dialog is looked up.
        for (Fragment f : helper.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditHistoryDialogFragment) {
                ((EditHistoryDialogFragment) f).onOkButtonClicked();
                settle();
            }
        }
        return shown(helper, RecordHabitDialogFragment.class);
    }

    /**
     * Depth-first search of a row's view tree for the first HistoryIconView with progress or a
     * dose; it returns null if there is none. A subtree that matches is searched twice, once to
     * test it and once to return the view.
     */
    static HistoryIconView findWater(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof HistoryIconView && (((HistoryIconView) child).progress != null || ((HistoryIconView) child).dose != null)) return (HistoryIconView) child;
            if (child instanceof ViewGroup && findWater((ViewGroup) child) != null) return findWater((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void recordsThenDeletesTodaysWater() throws Exception {
        HomeActivity home = HabitFormFragmentTest.home();
        Habit water = HabitFormFragmentTest.save(HabitFormFragmentTest.open(home, HabitType.Water), "8");
        NavHelperActivity helper = present(home, new HistoryFragment());

        RecordHabitDialogFragment dialog = openWater(helper);
        RecordHydrateView servings = (RecordHydrateView) dialog.recordHabitView.sampleLayout;
        // The wheel is indexed from zero, so position 2 means three servings, and the check below
        // expects 3.0.
        servings.servingsInput.setSelectedItemPosition(2);
        dialog.recordHabitView.recordButton.performClick();
        settle();
        assertEquals(3.0, TrackedKt.progressForDate(water, new LocalDate()).getActual(), 0);

        dialog = openWater(helper);
        dialog.recordHabitView.deleteButton.performClick();
        settle();
        // After the deletion the day's actual value may be null instead of zero, so null counts as
        // 0.
        Double actual = TrackedKt.progressForDate(water, new LocalDate()).getActual();
        assertEquals(0.0, actual == null ? 0 : actual, 0);
    }
}
