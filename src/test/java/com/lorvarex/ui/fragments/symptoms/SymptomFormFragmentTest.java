package com.lorvarex.ui.fragments.symptoms;

import static com.lorvarex.ui.fragments.habits.HabitFormFragmentTest.layout;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.SymptomTracker;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.ui.fragments.habits.HabitFormFragmentTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** G1: two symptoms picked from the served catalogue, from Home's habit catalogue through the intro, become two trackers; G2: the form's "as needed" and frequency rows. */
@RunWith(RobolectricTestRunner.class)
public class SymptomFormFragmentTest {
    /** Taps the symptoms row of the habit catalogue opened from Home's add button. */
    static void symptomsRow(HomeActivity home) throws Exception {
        HabitFormFragmentTest.tapCatalogueRow(home, item -> "symptoms".equals(item.getOtherType()));
        settle();
    }

    /** From a fresh install's Home (symptom tracking switched on), tracks headache and nausea with one daily reminder. */
    public static HomeActivity track() throws Exception {
        HomeActivity home = HabitFormFragmentTest.home();
        form(home).requireView().findViewById(R.id.symptom_tracker_save).performClick();
        settle();
        return home;
    }

    /** The form for headache and nausea, picked from the catalogue of Home's add button (symptom tracking switched on). */
    static SymptomFormFragment form(HomeActivity home) throws Exception {
        MangoApp.instance.getSharedPreferences("apptimize", Context.MODE_PRIVATE).edit().putBoolean("flag.symptom_tracker", true).commit();
        symptomsRow(home);
        SymptomIntroFragment intro = shown(home, SymptomIntroFragment.class);
        intro.inflatedView.findViewById(R.id.symptom_intro_continue).performClick();
        NavHelperActivity helper = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        SymptomsListFragment list = shown(helper, SymptomsListFragment.class);
        Shadows.shadowOf(helper).clickMenuItem(R.id.menu_item_request_test); // nothing picked yet: stays on the list
        settle();
        assertSame(list, shown(helper, Fragment.class));
        RecyclerView rows = list.requireView().findViewById(R.id.rvListItems);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            layout(rows);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            CheckBox box = holder.itemView.findViewById(R.id.checkbox);
            if (box != null && !box.isSelected()) box.performClick();
        }
        Shadows.shadowOf(helper).clickMenuItem(R.id.menu_item_request_test);
        settle();
        return shown(helper, SymptomFormFragment.class);
    }

    @Test
    public void tracksTwoSymptomsFromTheServedCatalogue() throws Exception {
        View form = form(HabitFormFragmentTest.home()).requireView();
        form.findViewById(R.id.symptom_as_needed_row).performClick(); // G2: "as needed" takes the schedule away
        assertEquals(View.GONE, form.findViewById(R.id.row_frequency).getVisibility());
        form.findViewById(R.id.symptom_as_needed_row).performClick(); // and a second tap brings it back
        form.findViewById(R.id.row_frequency).performClick(); // the frequency row opens its input
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_frequency_picker).getVisibility());
        form.findViewById(R.id.symptom_tracker_save).performClick();
        settle();
        List<SymptomTracker> trackers = MangoORM.getUser().getActiveSymptomTrackers();
        assertEquals(ShadowToast.getTextOfLatestToast(), 2, trackers.size());
        assertEquals("Headache", trackers.get(0).getSymptom().getDisplayName());
        assertEquals("Nausea", trackers.get(1).getSymptom().getDisplayName());
        assertFalse(trackers.get(1).getTakeAsNeeded());
        assertEquals(1, SchedulableKt.getOccurrencesPerPeriod(trackers.get(1))); // one daily reminder
    }
}
