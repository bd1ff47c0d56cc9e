/*
 * Saves a weight habit, which needs no goal, and records 150.1 on Today's first progress card with
 * the pounds and tenths wheels. It then opens today in History through
 * RecordHabitDialogFragmentTest.openWater, which accepts any icon holding progress or a dose. The
 * record button there is pressed without touching the wheels, and the last sample must still read
 * 150.1.
 */
package com.lorvarex.ui.fragments.habits;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.present;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.RecordedKt;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.progress.ui.fragments.TodayProgressFragmentTest;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.ui.fragments.HistoryFragment;
import com.lorvarex.ui.fragments.dialog.RecordHabitDialogFragment;
import com.lorvarex.ui.views.habits.RecordWeightView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F4: a weight recorded as 150.1 on Today's card, then saved unchanged from History's record dialog, keeps its tenth. */
@RunWith(RobolectricTestRunner.class)
public class RecordWeightResaveTest {
    @Test
    public void reSavingAWeightKeepsItsTenth() throws Exception {
        HomeActivity home = HabitFormFragmentTest.home();
        HabitFormFragment form = HabitFormFragmentTest.open(home, HabitType.Weight);
        form.saveButton.performClick(); // a weight habit has no goal
        settle();
        Habit weight = MangoORM.getUser().getHabitFromHabitType(HabitType.Weight);
        View card = TodayProgressFragmentTest.laidOut(TodayProgressFragmentTest.open(home).requireView()).findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.detail_overlay_stub).performClick();
        RecordWeightView wheels = card.findViewById(R.id.gauge_layout);
        // Pounds position 140 and tenths position 1 give 150.1, which means the pounds wheel
        // starts at 10: 10 + 140 = 150, plus one tenth.
        wheels.poundsInput.setSelectedItemPosition(140);
        wheels.poundTenthsInput.setSelectedItemPosition(1);
        card.findViewById(R.id.schedule_detail_record_button).performClick();
        settle();
        // The 1e-9 tolerance demands 150.1 itself and rejects 150 or 150.0.
        assertEquals(150.1, RecordedKt.getRecorder(weight).getLastSample().getValue(), 1e-9);

        RecordHabitDialogFragment dialog = RecordHabitDialogFragmentTest.openWater(present(home, new HistoryFragment()));
        dialog.recordHabitView.recordButton.performClick(); // the wheels as the dialog fills them
        settle();
        // Saving again unchanged must keep the tenth, so the dialog has to fill its wheels from
        // the stored 150.1.
        assertEquals(150.1, RecordedKt.getRecorder(weight).getLastSample().getValue(), 1e-9);
    }
}
