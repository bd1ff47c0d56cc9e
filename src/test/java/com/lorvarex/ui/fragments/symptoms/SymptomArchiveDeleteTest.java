/*
 * Archives and then deletes two symptom trackers by opening their form twice from the habit
 * catalogue's symptoms row and confirming the dialog each time. The same helper serves both steps.
 * With active trackers the first confirmation archives them; with only archived ones the second
 * removes them.
 */
package com.lorvarex.ui.fragments.symptoms;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** G2: the habit catalogue's symptoms row opens the trackers' form, which archives them and then deletes them. */
@RunWith(RobolectricTestRunner.class)
public class SymptomArchiveDeleteTest {
    static void archiveButton(HomeActivity home) throws Exception {
        SymptomFormFragmentTest.symptomsRow(home);
        // The symptoms row starts a NavHelperActivity by intent, which Robolectric does not launch
        // itself, so it is built from Home's next started intent.
        NavHelperActivity helper = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        shown(helper, SymptomFormFragment.class).requireView().findViewById(R.id.symptom_tracker_archive).performClick();
        settle();
        // The archive button asks for confirmation, and the latest alert dialog's positive button
        // gives it. settle then lets the change land before the assertions.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void archivesThenDeletesTheTrackers() throws Exception {
        HomeActivity home = SymptomFormFragmentTest.track();
        archiveButton(home);
        User user = MangoORM.getUser();
        assertTrue(user.getActiveSymptomTrackers().isEmpty());
        // Both of track's trackers, headache and nausea, move to the archive.
        assertEquals(2, user.getArchivedSymptomTrackers().size());
        archiveButton(home);
        // The second pass empties the archive too.
        assertTrue(user.getArchivedSymptomTrackers().isEmpty());
    }
}
