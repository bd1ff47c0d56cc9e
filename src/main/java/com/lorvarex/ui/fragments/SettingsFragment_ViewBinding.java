/*
 * Connects SettingsFragment to its inflated layout. The constructor looks up each view by ID in
 * source, casts it into the matching public field of target, and installs listeners that forward
 * to the fragment's handler methods. Rows get a DebouncingOnClickListener that calls a handler
 * from doClick, and switches get a CompoundButton.OnCheckedChangeListener that passes on the new
 * checked value. The fragment's fields and handlers only work after this constructor has run, and
 * a missing ID or a view of the wrong type makes ButterKnife throw at that view.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

/**
 * Binder for one fragment instance and one root view, created once per inflated layout.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    // view is reused for each lookup that also needs a listener, so each listener must be set
    // before view is reassigned.
    View view;
    // The description string is used only in the error ButterKnife raises when the ID is missing
    // or the cast fails.
    view = Utils.findRequiredView(source, R.id.register_row, "field 'registerRow' and method 'onRegisterClick'");
    target.registerRow = Utils.castView(view, R.id.register_row, "field 'registerRow'", ViewGroup.class);
    // The debounced click ignores repeat clicks that come too quickly, then calls onRegisterClick,
    // which still applies the role check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    // Display-only views are looked up and cast in one call, with no listener.
    target.registerText = Utils.castView(Utils.findRequiredView(source, R.id.register_row_text, "field 'registerText'"), R.id.register_row_text, "field 'registerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_row, "field 'loginRow' and method 'onLoginClick'");
    target.loginRow = Utils.castView(view, R.id.login_row, "field 'loginRow'", ViewGroup.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.row_settings_sound, "field 'soundRow' and method 'onSoundClick'");
    target.soundRow = Utils.castView(view, R.id.row_settings_sound, "field 'soundRow'", ViewGroup.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundClick();
      }
    });
    target.soundValueView = Utils.castView(Utils.findRequiredView(source, R.id.nav_settings_detail, "field 'soundValueView'"), R.id.nav_settings_detail, "field 'soundValueView'", TextView.class);
    target.vibrationRow = Utils.castView(Utils.findRequiredView(source, R.id.row_settings_vibration, "field 'vibrationRow'"), R.id.row_settings_vibration, "field 'vibrationRow'", ViewGroup.class);
    // The vibration switch gets two listeners: checked changes save the setting and clicks log the
    // tap. A user tap fires both, while a setChecked from code fires only the checked listener.
    view = Utils.findRequiredView(source, R.id.nav_settings_vibration, "field 'vibrationSwitch', method 'onVibrationChanged', and method 'onVibrationClick'");
    target.vibrationSwitch = Utils.castView(view, R.id.nav_settings_vibration, "field 'vibrationSwitch'", SwitchCompat.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the switch's new checked state.
        target.onVibrationChanged(p1);
        }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVibrationClick();
      }
    });
    target.snoozeTimeValueView = Utils.castView(Utils.findRequiredView(source, R.id.settings_detail_snooze_time, "field 'snoozeTimeValueView'"), R.id.settings_detail_snooze_time, "field 'snoozeTimeValueView'", TextView.class);
    target.refillReminderValue = Utils.castView(Utils.findRequiredView(source, R.id.settings_detail_refill_reminder, "field 'refillReminderValue'"), R.id.settings_detail_refill_reminder, "field 'refillReminderValue'", TextView.class);
    // The follow-up, med-names and banner switches follow the same pattern: every checked change,
    // including one from setChecked in the fragment, reaches the handler.
    view = Utils.findRequiredView(source, R.id.settings_details_follow_up_switch, "field 'followUpSwitch' and method 'onFollowUpChanged'");
    target.followUpSwitch = Utils.castView(view, R.id.settings_details_follow_up_switch, "field 'followUpSwitch'", SwitchCompat.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFollowUpChanged(p1);
        }
    });
    view = Utils.findRequiredView(source, R.id.settings_details_notification_med_names_switch, "field 'medNamesSwitch' and method 'onMedNamesChanged'");
    target.medNamesSwitch = Utils.castView(view, R.id.settings_details_notification_med_names_switch, "field 'medNamesSwitch'", SwitchCompat.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onMedNamesChanged(p1);
        }
    });
    // Changes here reach onBannerChanged, which may open the overlay permission dialog instead of
    // saving.
    view = Utils.findRequiredView(source, R.id.show_notification_banner_switch, "field 'bannerSwitch' and method 'onBannerChanged'");
    target.bannerSwitch = Utils.castView(view, R.id.show_notification_banner_switch, "field 'bannerSwitch'", SwitchCompat.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onBannerChanged(p1);
        }
    });
    view = Utils.findRequiredView(source, R.id.logout_row, "field 'logoutRow' and method 'onLogoutClick'");
    target.logoutRow = Utils.castView(view, R.id.logout_row, "field 'logoutRow'", ViewGroup.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.nameValue = Utils.castView(Utils.findRequiredView(source, R.id.settings_detail_name_value, "field 'nameValue'"), R.id.settings_detail_name_value, "field 'nameValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_row, "field 'emailRow' and method 'onEmailClick'");
    target.emailRow = Utils.castView(view, R.id.email_row, "field 'emailRow'", ViewGroup.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    target.emailValue = Utils.castView(Utils.findRequiredView(source, R.id.settings_detail_email_value, "field 'emailValue'"), R.id.settings_detail_email_value, "field 'emailValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password_row, "field 'passswordRow' and method 'onPasswordClick'");
    target.passswordRow = Utils.castView(view, R.id.password_row, "field 'passswordRow'", ViewGroup.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClick();
      }
    });
    target.passswordValue = Utils.castView(Utils.findRequiredView(source, R.id.settings_detail_password_value, "field 'passswordValue'"), R.id.settings_detail_password_value, "field 'passswordValue'", TextView.class);
    target.activationCodeList = Utils.castView(Utils.findRequiredView(source, R.id.activation_code_list, "field 'activationCodeList'"), R.id.activation_code_list, "field 'activationCodeList'", RecyclerView.class);
    // The delete-data row opens the confirmation dialog in onDeleteDataClick.
    view = Utils.findRequiredView(source, R.id.deactivate_data_row, "field 'deactivateDataRow' and method 'onDeleteDataClick'");
    target.deactivateDataRow = Utils.castView(view, R.id.deactivate_data_row, "field 'deactivateDataRow'", ViewGroup.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteDataClick();
      }
    });
    target.careRecipientRow = Utils.castView(Utils.findRequiredView(source, R.id.settings_details_care_recipient, "field 'careRecipientRow'"), R.id.settings_details_care_recipient, "field 'careRecipientRow'", ViewGroup.class);
    // The handler may call setChecked(false) on this same switch, and that call comes back through
    // this listener with false.
    view = Utils.findRequiredView(source, R.id.settings_details_remove_care_recipient_switch, "field 'hideCareRecipientCardSwitch' and method 'onShowCareRecipientCardChanged'");
    target.hideCareRecipientCardSwitch = Utils.castView(view, R.id.settings_details_remove_care_recipient_switch, "field 'hideCareRecipientCardSwitch'", SwitchCompat.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onShowCareRecipientCardChanged(p1);
        }
    });
    // The field securityPrivacyLayout is bound to the view with ID security_economy_layout.
    target.securityPrivacyLayout = Utils.castView(Utils.findRequiredView(source, R.id.security_economy_layout, "field 'securityPrivacyLayout'"), R.id.security_economy_layout, "field 'securityPrivacyLayout'", ViewGroup.class);
    // The next four views are only click targets; the fragment keeps no field for them, so they
    // are looked up and not stored.
    view = Utils.findRequiredView(source, R.id.settings_details_authorize_view, "method 'onAuthorizationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthorizationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_row, "method 'onNameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.row_settings_snooze_time, "method 'onSnoozeTimeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSnoozeTimeClick();
      }
    });
    // Last binding; once the constructor returns, every field the fragment reads in onViewCreated
    // and onResume has been set.
    view = Utils.findRequiredView(source, R.id.row_settings_refill_reminder, "method 'onRefillDaysClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefillDaysClick();
      }
    });
  }

  /**
   * Leaves target's fields and listeners in place; nothing is cleared here.
   */
  @Override
  public void unbind() {
  }
}
