/*
 * Shows and edits the current user's app settings. SettingsFragment_ViewBinding wires each row and
 * switch to a handler here, and the handler reads the user from MangoORM, saves a change by
 * passing a task object to MangoORM.transact, refreshes the shown value and logs an Event. The
 * sound, snooze-minute and refill-day pickers are built as OptionItem lists and shown in an
 * OptionsDialogFragment, and the dialog's listener does the save. onViewCreated fills the first
 * switch states and labels, and onResume redoes the account rows from the user's registration
 * state. The MediaPlayer field used for sound previews is owned here and is released in
 * onDestroyView.
 */
package com.lorvarex.ui.fragments;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.ui.listeners2.AlarmSoundSaveRunnable;
import app.ui.listeners2.SnoozeDelaySaveRunnable;
import app.ui.listeners2.RefillReminderDaysSaveRunnable;
import app.ui.listeners2.SetNotificationMedNamesTask;
import app.ui.listeners2.RequestOverlayPermissionTask;
import app.ui.listeners2.DisableNotificationBannerTask;
import app.ui.listeners2.SetVibrationTask;
import app.ui.listeners2.DeleteUserDataTask;
import app.ui.listeners2.SetCaregiverStateTask;
import app.ui.listeners2.SetFollowupTask;
import app.ui.listeners2.LogoutTask;
import app.ui.listeners2.ActivationCodeClickHandler;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.AlarmSound;
import com.lorvarex.globals.enums.CaregiverState;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.Feature;
import com.lorvarex.globals.enums.Role;
import com.lorvarex.modals.SingleButtonDialog;
import com.lorvarex.modals.TwoButtonDialog;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.OptionItem;
import com.lorvarex.ui.adapters.ActivationCodeAdapter;
import com.lorvarex.ui.fragments.dialog.OptionsDialogFragment;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen pushed inside the base activity; its other screens (register, login, name,
 * email, password, authorization) are opened by pushing a new fragment rather than by starting an
 * activity.
 */
public class SettingsFragment extends MainFragment {

    public static final int DEFAULT_REQUEST = 0;
    /**
     * Minute values offered by onSnoozeTimeClick; each one is both the number shown in the list
     * and the value handed to SnoozeDelaySaveRunnable.
     */
    public final Integer[] snoozeOptions = {5, 10, 15, 20, 25, 30, 45, 60};
    /**
     * Day counts offered by onRefillDaysClick; each one is saved as is by
     * RefillReminderDaysSaveRunnable.
     */
    public final Integer[] refillOptions = {1, 2, 3, 4, 5, 7, 14, 30};
    @BindView(R.id.register_row)
    public ViewGroup registerRow;
    @BindView(R.id.register_row_text)
    public TextView registerText;
    @BindView(R.id.login_row)
    public ViewGroup loginRow;
    @BindView(R.id.row_settings_sound)
    public ViewGroup soundRow;
    @BindView(R.id.nav_settings_detail)
    public TextView soundValueView;
    @BindView(R.id.row_settings_vibration)
    public ViewGroup vibrationRow;
    @BindView(R.id.nav_settings_vibration)
    public SwitchCompat vibrationSwitch;
    @BindView(R.id.settings_detail_snooze_time)
    public TextView snoozeTimeValueView;
    @BindView(R.id.settings_detail_refill_reminder)
    public TextView refillReminderValue;
    @BindView(R.id.settings_details_follow_up_switch)
    public SwitchCompat followUpSwitch;
    @BindView(R.id.settings_details_notification_med_names_switch)
    public SwitchCompat medNamesSwitch;
    @BindView(R.id.show_notification_banner_switch)
    public SwitchCompat bannerSwitch;
    @BindView(R.id.logout_row)
    public ViewGroup logoutRow;
    @BindView(R.id.settings_detail_name_value)
    public TextView nameValue;
    @BindView(R.id.email_row)
    public ViewGroup emailRow;
    @BindView(R.id.settings_detail_email_value)
    public TextView emailValue;
    @BindView(R.id.password_row)
    public ViewGroup passswordRow;
    @BindView(R.id.settings_detail_password_value)
    public TextView passswordValue;
    @BindView(R.id.activation_code_list)
    public RecyclerView activationCodeList;
    /**
     * Preview player for the sound picker. There is at most one at a time, because
     * onOptionSelected releases the old one before creating the next, and onDestroyView releases
     * whatever is left.
     */
    public MediaPlayer ringtonePlayer;
    @BindView(R.id.deactivate_data_row)
    public ViewGroup deactivateDataRow;
    @BindView(R.id.settings_details_care_recipient)
    public ViewGroup careRecipientRow;
    @BindView(R.id.settings_details_remove_care_recipient_switch)
    public SwitchCompat hideCareRecipientCardSwitch;
    @BindView(R.id.security_economy_layout)
    public ViewGroup securityPrivacyLayout;

    @Override
    public String getTitle() {
        return getString(R.string.settings);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onDestroyView() {
        // The player is released before the view goes away so it does not outlive the fragment;
        // setting it to null stops later checks from touching a released player.
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
            ringtonePlayer = null;
        }

        // Mango is asked to reload its data only when the view is torn down while the activity
        // stays alive; a finishing activity skips this.
        if (!getActivity().isFinishing()) {
            Mango.dataRefresh();
        }

        super.onDestroyView();
    }

    @OnClick
    public void onRegisterClick() {
        // Roles whose restrictions include Feature.Register get an access error instead of the
        // register screen.
        if (Session.getRole().roleRestrictions().contains(Feature.Register)) {
            Role.showErrorAccessMessage();
        } else {
            RegisterFragment fragment = new RegisterFragment();
            getBaseActivity().pushFragment(fragment);
        }
    }

    @OnClick
    public void onLoginClick() {
        LoginFragment fragment = new LoginFragment();
        getBaseActivity().pushFragment(fragment);
    }

    @OnClick
    public void onAuthorizationClick() {
        AuthorizationFragment fragment = new AuthorizationFragment();
        getBaseActivity().pushFragment(fragment);
    }


    @OnClick
    public void onSoundClick() {
        final ArrayList<OptionItem> options = new ArrayList<>();
        // The stored sound decides which option starts out marked as selected.
        final AlarmSound selectedSound = MangoORM.getUser().getSoundName();
        for (AlarmSound sound : AlarmSound.values()) {
            boolean selected = sound == selectedSound;
            options.add(new OptionItem(
                    StringUtil.getString(sound.getLabelResource()),
                    sound,
                    selected));
        }

        final OptionsDialogFragment dialog = OptionsDialogFragment.newInstance(
                R.string.sound,
                options,
                new OptionsDialogFragment.OptionListener() {
                    @Override
                    public void onConfirmed(Object value) {
                        final AlarmSound sound = (AlarmSound) value;
                        if (ringtonePlayer != null) {
                            ringtonePlayer.stop();
                        }
                        MangoORM.transact(new AlarmSoundSaveRunnable(sound));
                        soundValueView.setText(sound.getLabelResource());

                        Event.log(Event.SoundSelected);
                    }

                    @Override
                    public void onCancelled() {
                        if (ringtonePlayer != null) {
                            ringtonePlayer.stop();
                        }
                    }

                    @Override
                    public void onOptionSelected(Object value) {
                        // A null value is treated as AlarmSound.Default.
                        AlarmSound sound = value == null
                                ? AlarmSound.Default
                                : (AlarmSound) value;
                        // The previous preview is stopped and released first, so switching quickly
                        // between options never leaves two players running.
                        if (ringtonePlayer != null) {
                            ringtonePlayer.stop();
                            ringtonePlayer.release();
                            ringtonePlayer = null;
                        }
                        // Default plays the system notification tone from RingtoneManager instead
                        // of a bundled resource.
                        if (sound == AlarmSound.Default) {
                            Uri tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            ringtonePlayer = MediaPlayer.create(getContext(), tone);
                        } else {
                            ringtonePlayer = MediaPlayer.create(getContext(), sound.getSoundResource());
                        }
                        // MediaPlayer.create returns null when the source cannot be opened, and in
                        // that case the preview is skipped silently.
                        if (ringtonePlayer != null) {
                            ringtonePlayer.start();
                        }
                    }
                });

        dialog.show(getParentFragmentManager(), OptionsDialogFragment.class.getSimpleName());
        Event.log(Event.SoundPickerOpened);
    }

    /**
     * Saves on every checked change of the switch, including ones made by setChecked in code;
     * onVibrationClick on the same switch only logs the tap.
     */
    @OnCheckedChanged(R.id.nav_settings_vibration)
    public void onVibrationChanged(boolean checked) {
        MangoORM.transact(new SetVibrationTask(checked));
    }

    @OnClick(R.id.nav_settings_vibration)
    public void onVibrationClick() {
        Event.log(Event.VibrationSet);
    }

    @OnClick
    public void onDeleteDataClick() {
        Event.log(Event.DeleteMyDataTapped);

        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.builder.setTitle(R.string.logout_dialog_title);
        dialog.builder.setMessage(R.string.delete_my_data_dialog_message);
        // DeleteUserDataTask is attached only to the positive button.
        dialog.setPositiveButtonRes(R.string.logout_button_positive, new DeleteUserDataTask(this));
        dialog.show();
    }

    @OnClick
    public void onSnoozeTimeClick() {
        final ArrayList<OptionItem> options = new ArrayList<>();
        final int selectedTime = MangoORM.getUser().getSnoozeDelay();
        // Builds one row per value. For example, 10 becomes "10 " followed by the plural of
        // minuteAbbreviated for 10, and it is marked selected when it equals the stored delay; a
        // stored value that is not in the array leaves no row selected.
        for (int time : snoozeOptions) {
            options.add(new OptionItem(
                    time + " " + getResources().getQuantityString(R.plurals.minuteAbbreviated, time),
                    time,
                    time == selectedTime));
        }
        final OptionsDialogFragment dialog = OptionsDialogFragment.newInstance(
                R.string.snoozeTime,
                options,
                new OptionsDialogFragment.OptionListener() {
                    @Override
                    public void onConfirmed(Object value) {
                        // A null value falls back to 15 minutes before saving.
                        int time = value == null
                                ? 15
                                : (int) value;
                        MangoORM.transact(new SnoozeDelaySaveRunnable(time));
                        // The label is rebuilt from the stored user record, not from time.
                        updateSnoozeTimeText();

                        Event.log(Event.SnoozeTimeSelected);
                    }

                    @Override
                    public void onCancelled() {
                        // nop
                    }

                    @Override
                    public void onOptionSelected(Object value) {
                        // nop
                    }
                });
        dialog.show(getParentFragmentManager(), OptionsDialogFragment.class.getSimpleName());
        Event.log(Event.SnoozePickerOpened);
    }

    @OnClick
    public void onRefillDaysClick() {
        final ArrayList<OptionItem> options = new ArrayList<>();
        final int selectedDays = MangoORM.getUser().getDaysForRefillReminder();
        for (int days : refillOptions) {
            options.add(new OptionItem(
                    days + " " + getResources().getQuantityString(R.plurals.day, days),
                    days,
                    days == selectedDays));
        }
        final OptionsDialogFragment dialog = OptionsDialogFragment.newInstance(
                R.string.refillReminderTapped,
                options,
                new OptionsDialogFragment.OptionListener() {
                    @Override
                    public void onConfirmed(Object value) {
                        // A null value falls back to 5 days before saving.
                        int days = value == null
                                ? 5
                                : (int) value;
                        MangoORM.transact(new RefillReminderDaysSaveRunnable(days));
                        updateRefillReminderText();

                        Event.log(Event.RefillReminderTimeSelected);
                    }

                    @Override
                    public void onCancelled() {
                        // nop
                    }

                    @Override
                    public void onOptionSelected(Object value) {
                        // nop
                    }
                });
        dialog.show(getParentFragmentManager(), OptionsDialogFragment.class.getSimpleName());
        Event.log(Event.RefillReminderPickerOpened);
    }

    @OnCheckedChanged(R.id.settings_details_follow_up_switch)
    public void onFollowUpChanged(boolean checked) {
        MangoORM.transact(new SetFollowupTask(checked));
    }

    @OnCheckedChanged(R.id.settings_details_notification_med_names_switch)
    public void onMedNamesChanged(boolean checked) {
        MangoORM.transact(new SetNotificationMedNamesTask(checked));
    }

    @OnCheckedChanged(R.id.show_notification_banner_switch)
    public void onBannerChanged(boolean checked) {
        // Turning the banner on, from API 23, while overlay drawing is not yet allowed opens a
        // dialog instead of saving. On that path the Session flag is left as it was, and the
        // dialog's OK button runs RequestOverlayPermissionTask while its cancel button runs
        // DisableNotificationBannerTask.
        if (checked && Util.isApiAtLeast(Build.VERSION_CODES.M) && !Util.canDrawOverlays()) {
            SingleButtonDialog dialog = new TwoButtonDialog(getContext());
            dialog.builder.setTitle(R.string.RequestDrawOverlaysTitle);
            dialog.builder.setMessage(R.string.RequestDrawOverlaysMessage);
            dialog.setOkButton(new RequestOverlayPermissionTask(this));
            TwoButtonDialog twoButtonDialog = (TwoButtonDialog) dialog;
            twoButtonDialog.setCancelButton(new DisableNotificationBannerTask(this));
            twoButtonDialog.builder.setCancelable(false);
            twoButtonDialog.show();
        } else {
            // Turning the banner off, running below API 23, or already having the permission
            // stores the choice directly in Session.
            Session.setHasEnabledNotificationBanner(checked);
        }
    }

    @OnClick
    public void onLogoutClick() {
        Event.log(Event.LogoutTapped);

        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.builder.setTitle(R.string.logout_dialog_title);
        dialog.builder.setMessage(R.string.logout_dialog_message);
        // LogoutTask is attached only to the positive button.
        dialog.setPositiveButtonRes(R.string.logout_button_positive, new LogoutTask(this));
        dialog.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Event.log(Event.SettingsViewWillAppear);

        User user = MangoORM.getUser();
        followUpSwitch.setChecked(user.showFollowupAlert());
        medNamesSwitch.setChecked(user.showNotificationMedNames());
        // The banner state comes from Session, not from the User record.
        bannerSwitch.setChecked(Session.getShouldShowNotificationBanner());


        // From API 26 the sound and vibration rows are hidden and their values are not loaded;
        // below it the rows are filled from the user and shown.
        if (Util.isApiAtLeast(Build.VERSION_CODES.O)) {
            vibrationRow.setVisibility(View.GONE);
            soundRow.setVisibility(View.GONE);
        } else {
            vibrationSwitch.setChecked(user.useVibration());
            soundValueView.setText(user.getSoundName().getLabelResource());
            vibrationRow.setVisibility(View.VISIBLE);
            soundRow.setVisibility(View.VISIBLE);
        }

        CaregiverState caregiverState = user.getCaregiverState();
        // The care recipient row appears only for Enabled or Disabled; any other state leaves its
        // visibility as the layout set it. The switch means "hide the card", so it is checked when
        // the state is Disabled.
        if (caregiverState == CaregiverState.Enabled || caregiverState == CaregiverState.Disabled) {
            hideCareRecipientCardSwitch.setChecked(user.getCaregiverState() == CaregiverState.Disabled);
            careRecipientRow.setVisibility(View.VISIBLE);
        }

        List<String> registeredCodes;
        // Without visible partner programs, the adapter gets a one-entry list, so the list still
        // shows a single row.
        if (user.hasVisiblePartnerPrograms()) {
            registeredCodes = user.getActivationCodes();
        } else {
            registeredCodes = new ArrayList<>();
            registeredCodes.add("");
        }
        activationCodeList.setAdapter(
                new ActivationCodeAdapter(
                        registeredCodes,
                        new ActivationCodeClickHandler(this)));
        activationCodeList.setLayoutManager(new LinearLayoutManager(getContext()));

        updateSnoozeTimeText();
        updateRefillReminderText();
        // Builds a two-line switch label: the title, a newline, then the subtitle at 80% size.
        // subtitleStart is taken after the newline, so only the subtitle is scaled; for example, a
        // 9-character title gives subtitleStart 10.
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                getString(R.string.settings_details_follow_up_label))
                .append("\n");
        int subtitleStart = ssb.length();
        ssb.append(getString(R.string.settings_details_follow_up_subtitle));
        ssb.setSpan(new RelativeSizeSpan(0.8f), subtitleStart, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        followUpSwitch.setText(ssb);
    }

    @OnCheckedChanged(R.id.settings_details_remove_care_recipient_switch)
    public void onShowCareRecipientCardChanged(boolean checked) {
        if (checked && MangoORM.getUser().hasActiveCheckIns()) {
            hideCareRecipientCardSwitch.setChecked(false);
            final SingleButtonDialog dialog = new SingleButtonDialog<>(getContext());
            dialog.builder.setTitle(R.string.more_tab_partner_disable_warning_title);
            dialog.builder.setMessage(R.string.more_tab_partner_disable_warning_body);
            dialog.show();
            return;
        }

        MangoORM.transact(new SetCaregiverStateTask(checked));
    }

    @OnClick
    public void onNameClick() {
        UpdateNameFragment fragment = new UpdateNameFragment();
        getBaseActivity().pushFragment(fragment);
    }

    @OnClick
    public void onEmailClick() {
        UpdateEmailFragment fragment = new UpdateEmailFragment();
        getBaseActivity().pushFragment(fragment);
    }

    @OnClick
    public void onPasswordClick() {
        PasswordResetFragment fragment = new PasswordResetFragment();
        getBaseActivity().pushFragment(fragment);
    }

    /**
     * Used by onViewCreated and by the snooze picker. It reads the stored delay so the label
     * follows the user record; for example, 5 gives "5 " plus the plural of minuteAbbreviated for
     * 5.
     */
    public final void updateSnoozeTimeText() {
        int time = MangoORM.getUser().getSnoozeDelay();
        String timeString = time + " " + getResources().getQuantityString(R.plurals.minuteAbbreviated, time);
        snoozeTimeValueView.setText(timeString);
    }

    /**
     * Same approach for refill days; for example, 1 gives "1 " plus the singular form of the day
     * plural.
     */
    public final void updateRefillReminderText() {
        int days = MangoORM.getUser().getDaysForRefillReminder();
        String daysString = days + " " + getResources().getQuantityString(R.plurals.day, days);
        refillReminderValue.setText(daysString);
    }

    @Override
    public void onResume() {
        super.onResume();

        updateToolbar();

        // Shown only for ESI users; nothing in this method hides it again.
        if (MangoORM.getUser().isESI()) {
            securityPrivacyLayout.setVisibility(View.VISIBLE);
        }

        // Resyncs the banner switch each time the screen comes back. If the value differs, the
        // bound listener runs onBannerChanged with it.
        bannerSwitch.setChecked(Session.getShouldShowNotificationBanner());

        User user = MangoORM.getUser();
        // Registered users get the logout, email and password rows and lose the register, login
        // and delete-data rows. Unregistered users only lose the three account rows, and the other
        // rows keep their current visibility.
        if (user.isRegistered()) {
            registerRow.setVisibility(View.GONE);
            registerText.setVisibility(View.GONE);
            loginRow.setVisibility(View.GONE);
            logoutRow.setVisibility(View.VISIBLE);
            emailRow.setVisibility(View.VISIBLE);
            emailValue.setText(user.getEmail());
            passswordRow.setVisibility(View.VISIBLE);
            // The real password is never shown, only a fixed-length mask
            String maskedPassword = new String();
            for (int i = 0; i < 8; i++) {
                maskedPassword = maskedPassword + "*";
            }
            passswordValue.setText(maskedPassword);
            deactivateDataRow.setVisibility(View.GONE);
        } else {
            logoutRow.setVisibility(View.GONE);
            emailRow.setVisibility(View.GONE);
            passswordRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4 is handled, by rereading the banner flag from Session; other codes
        // are ignored and super is not called.
        switch (requestCode) {
            case 4:
                bannerSwitch.setChecked(Session.getShouldShowNotificationBanner());
                break;
        }
    }
}
