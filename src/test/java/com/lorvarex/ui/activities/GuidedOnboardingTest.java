/*
 * Drives NuxActivity under Robolectric through the guided-schedule branch of onboarding, from
 * claiming the code to Home. After each step it asserts the NuxState screen, and it reads saved
 * data back through MangoORM. It uses NuxActivityTest's helpers to tap, type and wait, and
 * MedFormFragmentTest.tapBelow to turn the schedule wheels. settle sleeps and idles the main
 * looper, so each screen assertion comes after a settle or after a helper that settles. The shown
 * helper is package-visible so that GuidedTipCardTest can reuse it.
 */
package com.lorvarex.ui.activities;

import static com.lorvarex.ui.activities.NuxActivityTest.activate;
import static com.lorvarex.ui.activities.NuxActivityTest.menu;
import static com.lorvarex.ui.activities.NuxActivityTest.settle;
import static com.lorvarex.ui.activities.NuxActivityTest.startNux;
import static com.lorvarex.ui.activities.NuxActivityTest.texts;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.tapBelow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.UserProfile;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.mango.databinding.AthenexProgramInfoFragmentBinding;
import com.lorvarex.mango.databinding.FragmentGuidedScheduleBinding;
import com.lorvarex.mango.databinding.FragmentPrepopVallaNexBinding;
import com.lorvarex.notifications.ClockReset;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.activities.NuxActivity.Screen;

import java.util.Collections;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


/** B13: a guided-schedule code (GUIDED2024, a program with custom scheduling) entered in onboarding. */
@RunWith(RobolectricTestRunner.class)
public class GuidedOnboardingTest extends Onboarding {
    /** Taps an item of the toolbar's menu (it must be there). */
    private static void toolbar(NuxActivity nux, int id, int ms) throws InterruptedException {
        // The assertion makes a missing menu item fail here, before menu clicks it and waits ms.
        assertNotNull(((Toolbar) nux.findViewById(R.id.toolbar)).getMenu().findItem(id));
        menu(nux, id, ms);
    }

    /**
     * The tags passed in match the Screen constant names. It throws NullPointerException if no
     * fragment has the tag, so callers assert the screen first.
     */
    static View shown(NuxActivity nux, String screen) {
        return nux.getSupportFragmentManager().findFragmentByTag(screen).getView();
    }

    /** Program info, the program's first med, the name (saved), start at 12 PM, the med form: the med is scheduled then and Home opens. */
    @Test(timeout = 240_000)
    public void guidedCodeSchedulesProgramMed() throws Exception {
        ClockReset.sixInTheMorning(); // the 12 PM dose is still ahead today
        // Rereads the session store before the launcher starts, so onboarding begins from the
        // stored state as a new process would.
        Session.reloadLocalStore();
        NuxActivity nux = startNux(new Intent());
        // activate taps get-started and yes-code, types the code, then waits 3000 ms after next
        // for the claim round trip.
        activate(nux, "GUIDED2024");
        assertEquals(Screen.ATHENEX_INFO, nux.getNuxState().getScreen());
        ((AthenexProgramInfoFragmentBinding) DataBindingUtil.getBinding(shown(nux, "ATHENEX_INFO"))).btAfeCompleteButton.performClick();
        settle(1000);

        assertEquals(Screen.GUIDED_MED_LIST, nux.getNuxState().getScreen());
        View list = shown(nux, "GUIDED_MED_LIST");
        // The list fills after it appears, so this polls up to 30 times at 200 ms (about 6 s). On
        // timeout the loop just ends, and the row clicks below fail.
        for (int i = 0; i < 30 && !texts(list).contains("LISINOPRIL"); i++) settle(200);
        RecyclerView meds = ((FragmentPrepopVallaNexBinding) DataBindingUtil.getBinding(list)).medicationList;
        meds.getChildAt(1).performClick(); // LISINOPRIL: only the first med not yet scheduled can be taken
        settle(500);
        // The screen is unchanged, which shows the click on the second row was refused.
        assertEquals(Screen.GUIDED_MED_LIST, nux.getNuxState().getScreen());
        meds.getChildAt(0).performClick(); // METFORMIN
        settle(1000);

        assertEquals(Screen.NAME_FORM, nux.getNuxState().getScreen());
        ((EditText) nux.findViewById(R.id.nuxConfirmEditText)).setText("Ada");
        toolbar(nux, R.id.confirm_menu_item, 500);
        // The name is saved when confirmed: the first UserProfile read back holds it.
        assertEquals("Ada", MangoORM.slowReadAll(UserProfile.class).get(0).getName());

        assertEquals(Screen.GUIDED_SCHEDULE, nux.getNuxState().getScreen());
        FragmentGuidedScheduleBinding wheels = DataBindingUtil.getBinding(shown(nux, "GUIDED_SCHEDULE"));
        for (int i = 0; i < 4; i++) tapBelow(wheels.thirdPicker); // 8 (the default) to 12
        tapBelow(wheels.fifthPicker);                              // PM
        settle(500);
        // Completes the schedule only after the wheel taps have had 500 ms to settle.
        toolbar(nux, R.id.action_complete_guided_schedule, 1000);

        assertEquals(Screen.GEN_MED_FORM, nux.getNuxState().getScreen());
        assertTrue(texts(shown(nux, "GEN_MED_FORM")).contains("3 times a week")); // all guided schedules are weekly
        com.aigestudio.wheelpicker.WheelPicker times = shown(nux, "GEN_MED_FORM").findViewById(R.id.input_frequency_number);
        assertEquals(3, times.getData().get(times.getSelectedItemPosition())); // the "How many times a week?" wheel agrees
        // Stops as soon as the screen leaves GEN_MED_FORM, so a form needing fewer saves is not
        // tapped past ADDED_MED_LIST.
        for (int i = 0; i < 3 && nux.getNuxState().getScreen() == Screen.GEN_MED_FORM; i++) menu(nux, R.id.button_save, 1500); // schedule, details, save
        Med med = MangoORM.getUser().getActiveMeds().get(0);
        assertEquals("METFORMIN", med.getName());
        // occurrencesOn must give exactly one time today, 12:00. That shows the wheels' 12 PM
        // reached the saved med.
        assertEquals(Collections.singletonList(new LocalDate().toDateTime(new LocalTime(12, 0))), SchedulableKt.occurrencesOn(med, new LocalDate()));

        assertEquals(Screen.ADDED_MED_LIST, nux.getNuxState().getScreen());
        // From the added-med list, the link leads to next steps, whose done button starts Home.
        NuxActivityTest.tap(nux, R.id.link_nux_add_different_med);
        NuxActivityTest.tap(nux, R.id.doneCta);
        // Only the recorded intent is checked; HomeActivity is not built.
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(nux).getNextStartedActivity().getComponent().getClassName());
    }
}
