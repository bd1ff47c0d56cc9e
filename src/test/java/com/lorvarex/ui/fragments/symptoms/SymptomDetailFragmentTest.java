/*
 * Opens the first tracker's detail page after a fresh tracking setup. It checks that there are two
 * tabs with Chart first, that the symptom name is shown, and that the first child fragment holds a
 * chart view.
 */
package com.lorvarex.ui.fragments.symptoms;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.present;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.SymptomTracker;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.ui.views.charts.ChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G4: a tracked symptom's detail page, as the schedule opens it, shows its chart and log tabs. */
@RunWith(RobolectricTestRunner.class)
public class SymptomDetailFragmentTest {
    @Test
    public void showsTheTrackersChartAndLog() throws Exception {
        HomeActivity home = SymptomFormFragmentTest.track();
        SymptomTracker headache = MangoORM.getUser().getActiveSymptomTrackers().get(0);
        // present routes the detail through Home into a NavHelperActivity, where shown finds it.
        NavHelperActivity helper = present(home, SymptomDetailFragment.newInstance(headache));
        SymptomDetailFragment detail = shown(helper, SymptomDetailFragment.class);
        TabLayout tabs = detail.requireView().findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // The tab text is compared as a string, so the label must be exactly Chart.
        assertEquals("Chart", tabs.getTabAt(0).getText().toString()); // the first page is the chart
        assertEquals("Headache", detail.requireView().<TextView>findViewById(R.id.text_dropdown).getText().toString());
        // The cast assumes the detail's first child fragment is the chart page; any other fragment
        // first would throw ClassCastException.
        SymptomDetailChartFragment chart = (SymptomDetailChartFragment) detail.getChildFragmentManager().getFragments().get(0);
        assertNotNull(chart.requireView().<ChartView>findViewById(R.id.chart));
    }
}
