/*
 * Checks that a gallery photo chosen in the care recipient form is stored with the saved
 * recipient. Read-storage permission is granted on the app first, and the form is reached through
 * the caregiver promo and the intro dialog. The icon's bottom sheet is expected to start a pick
 * intent on external images. The test answers that intent with a 64×64 bitmap under "data" and
 * asserts that the form's struct now holds base64 image text. After a save without meds, it
 * compares that text with the stored recipient's.
 */
package com.lorvarex.ui.fragments.caregiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment;
import com.lorvarex.modals.CheckInPhotoBottomDialog;
import com.lorvarex.ui.fragments.dialog.CaregiverIntroDialogFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.cards.CareGiverCardView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** H1: a care recipient's photo picked from the gallery (storage permission granted) is saved with the recipient. */
@RunWith(RobolectricTestRunner.class)
public class CheckInPhotoTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void galleryPhotoIsSavedWithTheRecipient() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        // Granted before the photo option is tapped, so the flow is expected to go straight on to
        // the gallery pick intent.
        Shadows.shadowOf(MangoApp.instance).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        NavHelperActivity cards = MedFormFragmentTest.present(home, new LegacyCardListFragment());
        CheckInFormFragmentTest.card(cards, CareGiverCardView.class).buttonsView.rightButtonContainer.performClick();
        MedFormFragmentTest.settle();
        MedFormFragmentTest.shown(cards, CaregiverIntroDialogFragment.class).getDialog().findViewById(R.id.continue_button_00eb).performClick();
        MedFormFragmentTest.settle();
        CheckInFormFragment form = MedFormFragmentTest.shown(cards, CheckInFormFragment.class);
        form.nameInput.setText("Grandma");

        form.iconView.performClick();
        MedFormFragmentTest.settle();
        // Child 0 of the bottom sheet's options is the upload option.
        MedFormFragmentTest.shown(cards, CheckInPhotoBottomDialog.class).optionsContainer.getChildAt(0).performClick(); // upload a photo
        MedFormFragmentTest.settle();
        // getNextStartedActivityForResult takes the recorded startActivityForResult call, and its
        // intent is used again when the result is fed back.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(cards).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The result carries an in-memory ARGB_8888 bitmap in the "data" extra rather than a
        // content URI.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // RESULT_OK with the matching request intent delivers the bitmap to whatever started the
        // pick, which is expected to fill base64Image.
        Shadows.shadowOf(cards).receiveResult(pick.intent, Activity.RESULT_OK, photo);
        assertFalse(TextUtils.isEmpty(form.careRecipientStruct.base64Image));

        form.saveButton.performClick();
        MedFormFragmentTest.settle();
        MedFormFragmentTest.shown(cards, com.lorvarex.ui.fragments.dialog.CheckInAddMedDialogFragment.class).onCancelClick(); // "not now": save without meds
        MedFormFragmentTest.settle();
        // The same base64 string in the form and in storage shows the image was carried through
        // the save unchanged.
        assertEquals(form.careRecipientStruct.base64Image, MangoORM.getUser().getActiveCheckIns().get(0).getCareRecipient().getBase64Image());
    }
}
