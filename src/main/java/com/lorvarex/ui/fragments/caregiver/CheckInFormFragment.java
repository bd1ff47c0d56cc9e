/*
 * Form for creating or editing a care-recipient check-in. The edited schedule is held in
 * `checkIn`, and the name, photo and meds are held in `careRecipientStruct`. `originalCheckIn`
 * being null marks a new recipient. Child screens and dialogs report back through the listener
 * methods: the meds screen, the avatar picker, the photo sheet, the gallery result and the no-meds
 * prompt. Each of these updates the struct, and `refreshFrequency` redraws the form from that
 * state. Saving first validates in `saveButtonClicked`, may ask about adding meds, and then
 * `saveCareRecipient` computes med differences, runs ORM transactions and submits
 * `SaveCheckInTask`.
 */
package com.lorvarex.ui.fragments.caregiver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.text.CommonUtils;
import app.ui.callbacks.SaveNewScheduleTask;
import app.ui.callbacks.AwardFirstCareRecipientTask;
import app.ui.callbacks.UpdateProgressTask;
import app.ui.callbacks.ConfirmYesTask;
import app.ui.callbacks.SaveCheckInTask;
import app.ui.callbacks.ConfirmNoTask;
import app.ui.callbacks.UpdateScheduleTask;
import app.ui.callbacks.DeleteCareRecipientTask;
import app.ui.callbacks.StoragePermissionCallback;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.LilMed;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.MedTask;
import com.lorvarex.domain.User;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.BadgeIcon;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.Theme;
import com.lorvarex.modals.CheckInPhotoBottomDialog;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.modals.SingleButtonDialog;
import com.lorvarex.modals.TwoButtonDialog;
import com.lorvarex.serialization.Serializer;
import com.lorvarex.struct.CareRecipientStruct;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.fragments.SchedulableFormFragment;
import com.lorvarex.ui.fragments.dialog.CheckInAddMedDialogFragment;
import com.lorvarex.util.BitmapUtil;
import com.lorvarex.util.MeasureUtil;
import com.lorvarex.util.Util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class CheckInFormFragment extends SchedulableFormFragment implements
        AddCheckInMedFragment.MedInfoUpdatedListener,
        SelectAvatarFragment.AvatarSelectedListener,
        CheckInAddMedDialogFragment.SaveCheckInNoMedsListener, CheckInPhotoBottomDialog.PhotoOptionSelectedListener {

    @BindView(2131296517) public ImageView iconView;
    @BindView(2131296520) public EditText nameInput;

    @BindView(R.id.remindersSwitch) public SwitchCompat remindersSwitch;
    @BindView(R.id.medTaskRow) public ViewGroup medTaskRow;
    @BindView(R.id.medNamesView) public TextView medNamesView;
    @BindView(R.id.reminderBorder) public View reminderBorder;
    @BindView(2131296492) public TextView deactivateButton;
    @BindView(R.id.saveButton) public TextView saveButton;

    @BindView(R.id.formScrollContainer) public ScrollView formScrollContainer;
    @BindView(R.id.footer) public ViewGroup footer;
    @BindView(R.id.formContainer) public ViewGroup formContainer;

    /**
     * Set true only by `newInstance`. It controls the cancel confirmation and hides the delete
     * button. It is separate from `isNewRecipient`, which checks `originalCheckIn`.
     */
    public boolean isCreating;
    /**
     * Null for a new recipient; otherwise it is the base that `saveCareRecipient` diffs the meds
     * against.
     */
    public CheckIn originalCheckIn;
    /**
     * Mirrors the form inputs. Its meds list is handed by reference to `AddCheckInMedFragment`.
     */
    public CareRecipientStruct careRecipientStruct;
    public CheckIn checkIn;

    @Inject public Serializer serializer;

    /**
     * Builds a blank form: a new `CheckIn` with a freshly created care recipient, an empty meds
     * list and `isCreating` set. `originalCheckIn` stays null, so `isNewRecipient` is true.
     * Injection runs here, which fills `serializer`.
     */
    public static CheckInFormFragment newInstance() {
        CheckInFormFragment f = new CheckInFormFragment();
        MangoApp.instance.component.inject(f);
        f.checkIn = new CheckIn();
        f.checkIn.setCareRecipient(MangoORM.careRecipientCreate());
        f.careRecipientStruct = new CareRecipientStruct();
        f.careRecipientStruct.meds = new ArrayList<>();
        f.isCreating = true;
        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_form_check_in;
    }

    @Override
    public String getTitle() {
        return getString(isNewRecipient() ? R.string.add_check_in_title :
                R.string.edit_check_in_title);
    }

    @Override
    public void onMedsUpdated(List<LilMed> meds) {
        // Takes the list from the meds screen and redraws the whole form from state.
        careRecipientStruct.meds = meds;
        refreshFrequency();
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before the base class tears the view down.
        Util.hideKeyboard(getView());
        super.onDestroyView();
    }

    @Override
    public boolean onDeclineTapped() {
        Event.log(Event.CareRecipientCancelTapped);
        // Only a new check-in asks for confirmation, and it returns true to mark the tap as
        // handled. While editing, the method returns false after logging.
        if (isCreating) {
            Event.log(Event.CareRecipientAreYouSureModalAppeared);
            SingleButtonDialog dialog = new TwoButtonDialog(getContext());
            dialog.builder.setTitle(R.string.giving_up_question);
            dialog.builder.setMessage(R.string.giving_up_confirmation_message);
            dialog.setPositiveButtonRes(R.string.yes, new ConfirmYesTask(this));
            // The dialog was created as a `TwoButtonDialog`, so the cast is needed to reach its
            // negative button.
            TwoButtonDialog twoButtonDialog = (TwoButtonDialog) dialog;
            twoButtonDialog.setNegativeButtonRes(R.string.no, ConfirmNoTask.instance);
            twoButtonDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isCreating) {
            // While creating, the up/menu item goes through the same confirmation; while editing
            // it only logs.
            return onDeclineTapped();
        } else {
            Event.log(Event.CareRecipientCancelTapped);
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isActivityFlagSet()) {
            return;
        }
        setTheme(Theme.DeprecatedTeal);

        // Fills the name, icon, meds label and reminder rows from state before the watcher below
        // is attached.
        refreshFrequency();
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps `careRecipientStruct.name` in step with every edit, storing an empty
                // string instead of null when the field is cleared.
                careRecipientStruct.name = TextUtils.isEmpty(nameInput.getText()) ? "" :
                        nameInput.getText().toString();
            }
        });

        // Only existing check-ins get the delete button.
        if (!isCreating) {
            deactivateButton.setVisibility(View.VISIBLE);
            deactivateButton.setText(R.string.delete_this_check_in);
            Event.log(Event.EditCareRecipientScreenAppeared);
        }
    }

    @OnCheckedChanged
    public void onRemindersToggled(CompoundButton compoundButton, boolean reminderEnabled) {
        // The switch already holds the new value, so `setRemindersEnabled` applies it rather than
        // toggling again.
        setRemindersEnabled(reminderEnabled);
        onClickOutsideFrequency(compoundButton);
    }

    @OnClick
    public void onFrequencyRowClick(View frequencyCell) {
        // Toggles the frequency input: when hidden it is expanded through the reminder helper and
        // scrolled into view, otherwise it is hidden.
        if (getFrequencyInputLayout().getVisibility() == View.GONE) {
            getReminderHelper().expand();
            scrollToView(getFrequencyInputLayout());
        } else {
            getFrequencyInputLayout().setVisibility(View.GONE);
        }
        onClickOutsideFrequency(frequencyCell);
    }

    @Override
    public void updateReminders() {
    }

    @OnClick
    public void onReminderRowClick() {
        setRemindersEnabled(!remindersSwitch.isChecked());
    }

    /**
     * Runs in two passes when the switch differs. A row tap with reminders off calls this with
     * true, which calls `setChecked(true)`. That fires `onRemindersToggled`, which calls this
     * again with true. Now the values match, so the else branch applies the change.
     */
    public final void setRemindersEnabled(boolean enabled) {
        if (remindersSwitch.isChecked() != enabled) {
            remindersSwitch.setChecked(enabled);
        } else {
            // Reminders on means not take-as-needed. `refreshFrequency` then sets the switch to
            // the value it already has, so it does not fire again.
            checkIn.setTakeAsNeeded(!enabled);
            refreshFrequency();
            resetFrequencyInput();
            if (enabled) {
                Event.log(Event.CareRecipientRemindersOn);
            } else {
                Event.log(Event.CareRecipientRemindersOff);
            }
        }
    }

    public final void saveCareRecipient() {
        // Computes the set difference by `LilMed` equality. With original {A, B} and current {B,
        // C}, added is {C} and deleted is {A}. For a new recipient, added is every med and deleted
        // is empty.
        Set<LilMed> addedMeds = new HashSet<>(careRecipientStruct.meds);
        Set<LilMed> deletedMeds = new HashSet<>();

        if (!isNewRecipient()) {
            deletedMeds = new HashSet<>(originalCheckIn.getCareRecipient().getMeds());
            deletedMeds.removeAll(careRecipientStruct.meds);
            addedMeds.removeAll(originalCheckIn.getCareRecipient().getMeds());
        }

        if (isNewRecipient()) {
            User user = MangoORM.getUser();
            // A new recipient is saved first. The first-recipient badge and its toast are awarded
            // only when the user does not yet hold the badge.
            MangoORM.transact(new SaveNewScheduleTask(this, user));
            if (!user.hasBadge(BadgeIcon.FirstCareRecipient)) {
                MangoORM.transact(new AwardFirstCareRecipientTask(user));
                FancyToast toast = new FancyToast(R.string.first_checkin_complete);
                toast.iconRes = R.drawable.ic_first_check_in;
                toast.iconBackgroundRes = R.drawable.ic_first_check_in_background;
                toast.setDuration(10000);
                toast.withTrackingTag(Const.TrackingTag.FirstCheckIn);
                toast.setBackgroundColor(2);
                toast.enqueue();
            }

            // An empty `base64Image` means no photo was picked, so the default image is logged.
            if (TextUtils.isEmpty(this.careRecipientStruct.base64Image)) {
                Event.log(Event.CareRecipientPhotoDefaultUsed);
            }
            new Analytics(Event.SchedulableAdded)
                    .withSchedulable(checkIn)
                    .withSource("General")
                    .captureWithoutKiss();
            Event.log(Event.CaregiverAddSuccess);
            Mango.dataRefresh();
        } else {
            MangoORM.transact(new UpdateScheduleTask(this));
            Event.log(Event.EditHabitConfirm);
            Mango.dataRefresh();
        }

        // Saves against the stored recipient when editing, or the newly created one when adding.
        CareRecipient careRecipient = (originalCheckIn == null ? checkIn : originalCheckIn).getCareRecipient();
        Util.submitTask(new SaveCheckInTask(this, addedMeds, careRecipient, deletedMeds));

        // After adding, the activity's views are rebuilt. After editing, progress is updated and
        // the form is popped off the back stack.
        if (isNewRecipient()) {
            Toast.makeText(MangoApp.instance, R.string.created_check_in, Toast.LENGTH_LONG)
                    .show();
            if (getBaseActivity() != null) {
                getBaseActivity().initViews();
            }
        } else {
            MangoORM.transact(new UpdateProgressTask(this));
            Toast.makeText(MangoApp.instance, R.string.edited_check_in, Toast.LENGTH_LONG).show();
            popBackStack();
        }
    }

    @OnClick
    public void saveButtonClicked() {
        Event.log(Event.CareRecipientSaveTapped);
        boolean shouldSave = true;
        // A blank or whitespace-only name such as "   " blocks saving; the keyboard opens with the
        // name text selected.
        if (TextUtils.isEmpty(careRecipientStruct.name) ||
                careRecipientStruct.name.trim().isEmpty()) {
            shouldSave = false;
            Toast.makeText(MangoApp.instance, R.string.must_specify_name, Toast.LENGTH_LONG).show();
            Util.showKeyboard(nameInput, false);
            nameInput.selectAll();
        } else if (!checkIn.isTakeAsNeeded() && getReminderHelper().wontFire()) {
            shouldSave = false;
            Toast.makeText(MangoApp.instance, R.string.schedule_wont_fire,
                    Toast.LENGTH_SHORT).show();
        }

        if (!shouldSave) {
            return;
        }

        // A user without the first-recipient badge who has no meds sees the add-meds prompt, whose
        // `onNotNow` saves anyway. Everyone else saves directly.
        if (!MangoORM.getUser().hasBadge(BadgeIcon.FirstCareRecipient) && careRecipientStruct.meds.isEmpty()) {
            CheckInAddMedDialogFragment fragment = new CheckInAddMedDialogFragment();
            fragment.saveListener = this;

            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(fragment, fragment.getLogTag());
            transaction.commit();
        } else {
            saveCareRecipient();
        }
    }

    @Override
    public void onTakePhoto() {
        Event.log(Event.CareRecipientPhotoChooseAvatarTapped);
        if (getBaseActivity() != null) {
            BaseActivity activity = getBaseActivity();
            SelectAvatarFragment fragment = new SelectAvatarFragment();
            fragment.listener = this;
            int screenWidth = MeasureUtil.screenWidth;
            // The avatar cell size comes from the screen width and the grid spacing via
            // `CommonUtils.dividedRemainder`.
            fragment.itemSize = CommonUtils.dividedRemainder(SelectAvatarFragment.GRID_SPACING, 5, screenWidth, 3);
            activity.presentFragment(fragment);
        }
    }

    @Override
    public void onChoosePhoto() {
        Event.log(Event.CareRecipientPhotoFromLibraryTapped);
        if (getBaseActivity() != null) {
            // Reading the photo library goes through a storage-permission request, handled by a
            // `StoragePermissionCallback` bound to this fragment.
            getBaseActivity().requestPermission("android.permission.READ_EXTERNAL_STORAGE",
                    new StoragePermissionCallback(this));
        }
    }

    public static final int initialValue = 0;

    @OnClick
    public void onIconClick() {
        Event.log(Event.CareRecipientPhotoPhotoIconTapped);
        String name = careRecipientStruct.name;
        CheckInPhotoBottomDialog dialog = new CheckInPhotoBottomDialog();
        // The sheet is titled with the current name, and its choices come back through
        // `onTakePhoto` and `onChoosePhoto`.
        dialog.title = name;
        dialog.listener = this;

        dialog.show(getActivity().getSupportFragmentManager(), "CheckInFormFragment");
    }

    @Override
    public void onAvatarSelected(@DrawableRes int mipmapResId) {
        Event.log(Event.CareRecipientPhotoAvatarSelected);
        // The avatar goes from resource to bitmap to resized, rounded bitmap to base64. The icon
        // is then decoded from that stored string, so it shows exactly what will be saved.
        Bitmap bmp = BitmapUtil.fromResource(getContext(), mipmapResId);
        bmp = BitmapUtil.resizeAndRound(bmp, 192, 24);
        careRecipientStruct.base64Image = BitmapUtil.toBase64(bmp);
        this.iconView.setImageDrawable(BitmapUtil.drawableFrom(getContext(), careRecipientStruct.base64Image));
    }

    @OnClick
    public void onMedTaskClicked() {
        Event.log(Event.CareRecipientMedicineListCellTapped);
        BaseActivity activity = getBaseActivity();
        // Passes this fragment's own list, so the meds screen edits it in place and then calls
        // `onMedsUpdated`.
        List<LilMed> meds = careRecipientStruct.meds;
        AddCheckInMedFragment fragment = new AddCheckInMedFragment();
        fragment.medications = meds;
        fragment.listener = this;
        activity.presentFragment(fragment);
    }

    @OnClick
    public void deactivateButtonClicked() {
        User user = MangoORM.getUser();

        Event.log(Event.CareRecipientDeleteButtonTapped);
        // The dialog cannot be cancelled; its positive button runs `DeleteCareRecipientTask` with
        // the current user.
        SingleButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.builder.setTitle(R.string.delete_this_check_in_title);
        dialog.builder.setCancelable(false);
        dialog.builder.setMessage(R.string.delete_this_check_in_message);
        dialog.setPositiveButtonRes(R.string.yes_delete,
                new DeleteCareRecipientTask(this, user));
        ((TwoButtonDialog) dialog).show();
    }

    public final boolean isNewRecipient() {
        return originalCheckIn == null;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only request code 5 is handled; any other code is ignored after the super call.
        switch (requestCode) {
            case 5:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    try {
                        Bitmap bmp;
                        // Two result shapes are handled. A `Bitmap` in the "data" extra only gets
                        // its corners rounded. Otherwise the content `Uri` is decoded from a
                        // stream, its orientation fixed, and then resized and rounded.
                        if (imageReturnedIntent.getExtras() != null && imageReturnedIntent.getExtras().get("data") instanceof Bitmap) {
                            bmp = (Bitmap) imageReturnedIntent.getExtras().get("data");
                            bmp = BitmapUtil.roundCorners(bmp, 24);
                        } else {
                            Uri selectedImage = imageReturnedIntent.getData();
                            InputStream imageStream = getContext().getContentResolver().openInputStream(selectedImage);
                            // The `finally` block closes the stream even when decoding throws.
                            try {
                                bmp = BitmapFactory.decodeStream(imageStream);
                            } finally {
                                imageStream.close();
                            }
                            bmp = BitmapUtil.fixOrientation(getContext(), bmp, selectedImage);
                            bmp = BitmapUtil.resizeAndRound(bmp, 192, 24);
                        }
                        careRecipientStruct.base64Image = BitmapUtil.toBase64(bmp);
                        this.iconView.setImageDrawable(BitmapUtil.drawableFrom(getContext(), careRecipientStruct.base64Image));
                        Event.log(Event.CareRecipientPhotoLibrarySelected);
                    } catch (Exception e) {
                        // Diagnostic text is built but not reported anywhere.
                        String message = "onActivityResult: " +
                                imageReturnedIntent + "\n" + imageReturnedIntent.getData() + "\n" +
                                imageReturnedIntent.getExtras();
                        // Any failure while decoding or converting shows the import-failed toast,
                        // and the stored image is left unchanged.
                        Toast.makeText(MangoApp.instance, R.string.local_import_failed,
                                Toast.LENGTH_LONG).show();
                    }
                } else if (resultCode == AppCompatActivity.RESULT_CANCELED) {
                    // A cancelled pick only logs an event.
                    Event.log(Event.CareRecipientPhotoLibraryCancelled);
                }
                break;
        }

    }

    @Override
    public void updateFrequencyPicker() {
        // Clears focus from the name field.
        nameInput.clearFocus();
    }

    @Override
    public void refreshFrequency() {
        // The name is written back only when non-empty, and the icon changes only when the stored
        // base64 decodes to a drawable.
        if (!TextUtils.isEmpty(careRecipientStruct.name)) {
            nameInput.setText(careRecipientStruct.name);
        }

        Drawable bitmapDrawable = BitmapUtil.drawableOrNull(getContext(), careRecipientStruct.base64Image);
        if (bitmapDrawable != null) {
            this.iconView.setImageDrawable(bitmapDrawable);
        }

        // Adds a `MedTask` when the check-in has no tasks at all.
        if (checkIn.getTasks().isEmpty()) {
            checkIn.addTask(new MedTask());
        }

        if (checkIn.getMedTask() != null) {
            // Shows a prompt when there are no meds; otherwise it lists their names joined with ",
            // ", for example "Aspirin, Ibuprofen".
            if (Util.isListEmpty(careRecipientStruct.meds)) {
                medNamesView.setText(R.string.tap_to_add_meds);
            } else {
                List<String> medNames = new ArrayList<>();
                if (!Util.isListEmpty(careRecipientStruct.meds)) {
                    for (LilMed med : careRecipientStruct.meds) {
                        medNames.add(med.getName());
                    }
                }
                medNamesView.setText(TextUtils.join(", ", medNames));
            }
        }

        // The switch shows the inverse of take-as-needed. As-needed hides the frequency row and
        // border and disables the reminder helper; otherwise they are shown and the helper is
        // refreshed.
        remindersSwitch.setChecked(!checkIn.isTakeAsNeeded());
        if (checkIn.isTakeAsNeeded()) {
            getFrequencyRow().setVisibility(View.GONE);
            reminderBorder.setVisibility(View.GONE);
            getReminderHelper().disable();
        } else {
            getFrequencyRow().setVisibility(View.VISIBLE);
            reminderBorder.setVisibility(View.VISIBLE);
            getReminderHelper().enable();
            getReminderHelper().refresh();
        }
    }

    @Override
    public void onNotNow() {
        // Choosing "not now" in the add-meds prompt saves with no meds.
        saveCareRecipient();
    }
}
