/*
 * Runs the hub branch of onboarding end to end. It goes through the tutorial carousel, program
 * overview, identity verification, prescription list, consent and summary, then Home's profile
 * prescription list and its detail. Each step asserts the NuxState screen. The server side is
 * checked through StandInServer.shared().claims for the code, whose verified and consent flags
 * must be set by then. AppStart.await polls for values that arrive after a view appears.
 */
package com.lorvarex.ui.activities;

import static com.lorvarex.ui.activities.NuxActivityTest.menu;
import static com.lorvarex.ui.activities.NuxActivityTest.settle;
import static com.lorvarex.ui.activities.NuxActivityTest.tap;
import static com.lorvarex.ui.activities.NuxActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.aigestudio.wheelpicker.WheelPicker;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.ui.activities.NuxActivity.Screen;
import com.lorvarex.ui.fragments.HubPrescriptionFragment;
import com.lorvarex.ui.fragments.HubPrescriptionListFragment;
import com.lorvarex.ui.fragments.Screens;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Partner programs joined in onboarding with codes the stand-in serves (one program a test class: a fresh install). */
@RunWith(RobolectricTestRunner.class)
public class HubOnboardingTest extends Onboarding {
    /** B15, L5: a hub code opens the hub's tutorial; its overview leads to verification against the stand-in's patient, the prescription list, consent and the summary, then Home, whose profile hub lists the prescription and opens its detail. */
    @Test
    public void hubCodeVerifiesConsentsAndShowsPrescriptions() throws Exception {
        NuxActivity nux = startWithCode("HUB2024");
        assertEquals(Screen.HUB_INTERSTITIAL, nux.getNuxState().getScreen());
        ((ViewPager) nux.findViewById(R.id.carouselViewPager)).setCurrentItem(4);
        settle(300);
        tap(nux, R.id.buttonBottomLeft);
        assertEquals(Screen.HUB_PROGRAM_OVERVIEW, nux.getNuxState().getScreen());
        tap(nux, R.id.completeEnrollment);
        assertEquals(Screen.HUB_VERIFICATION, nux.getNuxState().getScreen());

        ((EditText) nux.findViewById(R.id.tcIDVerifyFirstNameView)).setText("Alex");
        ((EditText) nux.findViewById(R.id.tcIDVerifyLastNameView)).setText("Doe");
        EditText zip = nux.findViewById(R.id.tcIDVerifyZipEntryView);
        assertTrue(zip.isShown() && zip.getHeight() > 0); // the ZIP field shows on arrival, the birth-date wheels closed
        Screens.tapOn(zip); // typed first: the field keeps its focus when the wheels open below the birth date
        // Six digits, so the first next is refused with the American ZIP toast.
        zip.setText("123456");
        tap(nux, R.id.tcIDVerifyDOBView); // the wheels show January 1, 1970
        assertEquals(31, ((WheelPicker) nux.findViewById(R.id.tcIDVerifyDOBPickerDay)).getData().size()); // January's days
        // Month, day, then year: tapBelow moves each wheel one item down, in that order.
        for (int wheel : new int[]{R.id.tcIDVerifyDOBPickerMonth, R.id.tcIDVerifyDOBPickerDay, R.id.tcIDVerifyDOBPickerYear}) {
            assertTrue(Screens.scrolledTo(nux.findViewById(wheel))); // each wheel shows, sized, the screen scrolled to it
            MedFormFragmentTest.tapBelow(nux.findViewById(wheel)); // February 2, 1971
        }
        // After the wheels, the screen must scroll back to the ZIP field so it can still be
        // reached.
        assertTrue(Screens.scrolledTo(zip));
        menu(nux, R.id.action_next, 300);
        // A bad ZIP only toasts and keeps the screen. The five-digit retry below shows that a
        // valid ZIP passes.
        assertEquals(nux.getString(R.string.enter_american_zip), ShadowToast.getTextOfLatestToast());
        ((EditText) nux.findViewById(R.id.tcIDVerifyZipEntryView)).setText("12345");
        // The 2000 ms wait covers the verification call to the server before the screen is
        // checked.
        menu(nux, R.id.action_next, 2000);
        assertEquals(Screen.HUB_PRESCRIPTION_LIST, nux.getNuxState().getScreen());
        // The server stored verification under this code's claim, so the app's request reached it.
        assertTrue(StandInServer.shared().claims.get("HUB2024").get("verified").asBoolean());

        RecyclerView list = nux.findViewById(R.id.list);
        assertTrue(texts(list).contains("VARENICLINE"));
        // The disclaimer view leads to consent. The checkbox is set before the complete action.
        tap(nux, R.id.disclaimer_view);
        assertEquals(Screen.HUB_CONSENT, nux.getNuxState().getScreen());
        ((CheckBox) nux.findViewById(R.id.button_multiple_choice_check)).setChecked(true);
        menu(nux, R.id.action_complete_hub_consent, 2000);
        assertEquals(Screen.HUB_SUMMARY, nux.getNuxState().getScreen());
        assertTrue(StandInServer.shared().claims.get("HUB2024").get("consent").asBoolean());
        tap(nux, R.id.doneButton);
        Intent home = Shadows.shadowOf(nux).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // getBooleanExtra defaults to false here, so the assertion fails if the extra is missing.
        assertTrue(home.getBooleanExtra("show_hub_modal", false));
        assertTrue(com.lorvarex.struct.Session.isHubProgramComplete("HUB2024"));

        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The cast fails if the dialog DialogManager holds is not a framework AlertDialog.
        android.app.AlertDialog modal = (android.app.AlertDialog) com.lorvarex.modals.DialogManager.INSTANCE.getCurrentDialog();
        assertEquals("Welcome to your program", Shadows.shadowOf(modal).getTitle().toString()); // the hub welcome modal
        RecyclerView rows = Screens.fromProfile(homeScreen, R.id.prescriptions_text, HubPrescriptionListFragment.class).requireView().findViewById(R.id.list);
        // The adapter fills after the fragment appears, so row count is polled.
        assertTrue(AppStart.await(() -> rows.getAdapter().getItemCount() > 0));
        // A RecyclerView binds holders only after layout. Without measuring and laying it out at
        // 480 by 800, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        MedFormFragmentTest.settle();
        TextView drug = MedFormFragmentTest.shown(homeScreen, HubPrescriptionFragment.class).requireView().findViewById(R.id.txt_drug);
        // The drug name arrives after the detail shows, so it is polled rather than read once.
        assertTrue(AppStart.await(() -> "VARENICLINE".contentEquals(drug.getText())));
        View prescriber = homeScreen.findViewById(R.id.prescriberPhone), pharmacy = homeScreen.findViewById(R.id.pharmacyPhone);
        assertTrue(Screens.scrolledTo(prescriber) && Screens.scrolledTo(pharmacy)); // both phones, below the screen's end
        pharmacy.performClick();
        // Tapping the pharmacy phone starts a dial intent; only its action is checked.
        assertEquals(Intent.ACTION_DIAL, Shadows.shadowOf(homeScreen).getNextStartedActivity().getAction());
    }

}
