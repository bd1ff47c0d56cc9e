package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.profile.ui.fragments.UserProfileFragment;
import com.lorvarex.globals.enums.Gender;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.SyncDatabase;

/** L1: birth date and gender set in the profile form (the user profile's edit action) are saved on the user, shown on the user profile and reach the sync server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFormFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void profileEditsReachTheSyncServer() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        SyncDatabase remote = StandInServer.shared().database(MangoORM.getUser().getIden());
        Screens.tab(home, R.id.navigation_user_profile);
        Shadows.shadowOf(home).clickMenuItem(R.id.edit);
        MedFormFragmentTest.settle();
        View form = MedFormFragmentTest.shown(home, ProfileFormFragment.class).requireView();
        form.findViewById(R.id.birthDateFrame).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1980, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.genderFrame).performClick(); // opens the gender wheel
        MedFormFragmentTest.tapBelow(form.findViewById(R.id.gender_wheel));
        ((EditText) form.findViewById(R.id.email)).setText("pat@example.com");
        form.findViewById(R.id.profileSubmit).performClick();

        assertEquals(ShadowToast.getTextOfLatestToast(), new LocalDate(1980, 3, 5), MangoORM.getUser().getDob());
        assertEquals(Gender.values()[0], MangoORM.getUser().getGender()); // the wheel's first row is blank
        Thread.sleep(61_000); // the app writes its changes to the synced database at most once a minute
        home.onBackPressed();
        MedFormFragmentTest.settle();
        TextView birthDate = MedFormFragmentTest.shown(home, UserProfileFragment.class).requireView().findViewById(R.id.birthDate);
        assertTrue(birthDate.isShown()); // the user profile's card shows the saved birth date
        assertEquals("Date of birth: March 5, 1980", birthDate.getText().toString());
        Shadows.shadowOf(home).clickMenuItem(R.id.edit);
        MedFormFragmentTest.settle();
        form = MedFormFragmentTest.shown(home, ProfileFormFragment.class).requireView();
        form.findViewById(R.id.genderFrame).performClick(); // the wheel opens on the saved gender, which stays picked
        ((EditText) form.findViewById(R.id.email)).setText("pat@example.com");
        form.findViewById(R.id.profileSubmit).performClick(); // the next change after that minute carries them
        Screens.await(() -> remote.get("reduxUser") != null && remote.get("reduxUser").has("dob") && remote.get("reduxUser").has("gender"));
        assertTrue(remote.get("reduxUser").toString(), remote.get("reduxUser").has("dob"));
        assertEquals("female", remote.get("reduxUser").get("gender").asText());
    }
}
