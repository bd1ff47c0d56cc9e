/*
 * Connects RegisterFragment's four text fields and its two click targets to the inflated layout.
 * Each click view is kept in a field so that unbind can detach its listener, and the target is
 * kept so that unbind can clear the fragment's fields. Clicks go through
 * DebouncingOnClickListener, which ignores rapid repeat taps, before reaching onPrivacyPolicyClick
 * or onRegisterClick.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which makes later calls return early.
   */
  private RegisterFragment target;

  /**
   * Kept only so that unbind can remove the privacy-policy click listener.
   */
  private View privacyPolicyView;

  private View createAccountView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment fragment, View view) {
    this.target = fragment;
    // findRequiredView throws if an id is missing, so the layout must contain every one of these
    // fields.
    fragment.emailInput = Utils.castView(Utils.findRequiredView(view, R.id.txt_email,
        "field 'emailInput'"), R.id.txt_email, "field 'emailInput'", EditText.class);
    fragment.confirmEmailInput = Utils.castView(Utils.findRequiredView(view, R.id.txt_confirm_email,
        "field 'confirmEmailInput'"), R.id.txt_confirm_email, "field 'confirmEmailInput'", EditText.class);
    fragment.passwordInput = Utils.castView(Utils.findRequiredView(view, R.id.txt_password,
        "field 'passwordInput'"), R.id.txt_password, "field 'passwordInput'", EditText.class);
    fragment.confirmPasswordInput = Utils.castView(Utils.findRequiredView(view, R.id.txt_confirm_password,
        "field 'confirmPasswordInput'"), R.id.txt_confirm_password, "field 'confirmPasswordInput'", EditText.class);
    // The description names the handler method, so a missing view reports which click binding
    // failed.
    privacyPolicyView = Utils.findRequiredView(view, R.id.txt_privacy_policy, "method 'onPrivacyPolicyClick'");
    // The debouncing listener drops a second tap that follows right after the first, so one press
    // cannot send two registration requests.
    privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onPrivacyPolicyClick();
          }
        });
    createAccountView = Utils.findRequiredView(view, R.id.btn_create_account, "method 'onRegisterClick'");
    createAccountView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onRegisterClick();
          }
        });
  }

  /**
   * Fields are cleared and both listeners detached, so the layout stops calling the fragment after
   * this returns.
   */
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.emailInput = null;
    target.confirmEmailInput = null;
    target.passwordInput = null;
    target.confirmPasswordInput = null;

    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
  }
}
