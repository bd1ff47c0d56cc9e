/*
 * Drives a med's edit form in Robolectric through three rounds on one lisino med added from Home.
 * Each round reopens the med's detail in a NavHelperActivity and opens the form from the edit menu
 * item. The first round steps the frequency wheel once and saves, expecting three reminders a day.
 * The second taps the archive button. The third saves without changing anything, which restores
 * the med. After each round the test checks the same Med object.
 */
package com.lorvarex.ui.fragments.meds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** D2, D3: a med edited, archived and restored through the form its detail's edit button opens. */
@RunWith(RobolectricTestRunner.class)
public class MedEditTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** The detail's edit button: the form on the med, in the detail's activity. */
    static MedFormFragment edit(NavHelperActivity helper) throws Exception {
        // The edit action is an options-menu item of the helper activity, so it is clicked through
        // the activity's shadow. settle lets the form's fragment transaction run before shown
        // looks for it; otherwise shown throws AssertionError.
        Shadows.shadowOf(helper).clickMenuItem(R.id.edit);
        MedFormFragmentTest.settle();
        return MedFormFragmentTest.shown(helper, MedFormFragment.class);
    }

    @Test
    public void editsArchivesAndRestoresMed() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        NavHelperActivity helper = MedDetailFragmentTest.openDetail(home, med);
        MedFormFragment form = edit(helper);
        MedFormFragmentTest.tapBelow(form.frequencyInputNumber); // a third reminder
        Shadows.shadowOf(helper).clickMenuItem(R.id.button_save); // on to the med details
        Shadows.shadowOf(helper).clickMenuItem(R.id.button_save); // save
        MedFormFragmentTest.settle();
        // addMed saved two reminders, so one step down on the wheel gives 2 + 1 = 3.
        assertEquals(3, SchedulableKt.getOccurrencesPerPeriod(med));

        // Each round opens a fresh detail helper from Home rather than reusing the previous one.
        helper = MedDetailFragmentTest.openDetail(home, med);
        edit(helper).requireView().findViewById(R.id.add_form_button_archive).performClick();
        MedFormFragmentTest.settle();
        assertTrue(med.isArchived());

        helper = MedDetailFragmentTest.openDetail(home, med);
        edit(helper);
        // No field is changed on the archived med, so this same two-click save path is what
        // restores it.
        Shadows.shadowOf(helper).clickMenuItem(R.id.button_save);
        Shadows.shadowOf(helper).clickMenuItem(R.id.button_save); // "unarchive"
        MedFormFragmentTest.settle();
        assertFalse(med.isArchived());
    }
}
