/*
 * Robolectric test that saves a Water habit through the habit form with "8" entered and opens the
 * activity hub's Today tab through TodayProgressFragmentTest.open. It then records water on the
 * first card: it opens the card's detail overlay, picks gauge position 2 and presses record.
 * Today's actual progress for the habit must then be exactly 3.0.
 */
package com.lorvarex.features.progress.ui.fragments;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.ui.fragments.habits.HabitFormFragmentTest;
import com.lorvarex.ui.views.habits.RecordHydrateView;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** E4: on the activity hub's Today tab, a water habit's card records the servings picked on its gauge into today's progress. */
@RunWith(RobolectricTestRunner.class)
public class TodayProgressRecordTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void recordsWaterServings() throws Exception {
        HomeActivity home = HabitFormFragmentTest.home();
        Habit water = HabitFormFragmentTest.save(HabitFormFragmentTest.open(home, HabitType.Water), "8");
        TodayProgressFragment today = TodayProgressFragmentTest.open(home);
        View card = TodayProgressFragmentTest.laidOut(today.requireView()).findViewHolderForAdapterPosition(0).itemView;
        // Clicking the overlay stub first brings up the gauge and the record button inside the
        // card.
        card.findViewById(R.id.detail_overlay_stub).performClick();
        RecordHydrateView gauge = card.findViewById(R.id.gauge_layout);
        // Position 2 is zero-based, and the assertion below expects 3.0 servings recorded after
        // picking it.
        gauge.servingsInput.setSelectedItemPosition(2);
        card.findViewById(R.id.schedule_detail_record_button).performClick();
        settle();
        // A delta of 0 requires exactly 3.0.
        assertEquals(3.0, TrackedKt.progressForDate(water, new LocalDate()).getActual(), 0);
    }
}
