/*
 * Connects LoginDialogFragment to its inflated layout. The constructor assigns the email and
 * password views and routes the cancel, reset and login buttons to the fragment's click methods.
 * unbind clears the two view fields.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class LoginDialogFragment_ViewBinding implements Unbinder {
  private LoginDialogFragment target;

  @UiThread
  public LoginDialogFragment_ViewBinding(final LoginDialogFragment target, View source) {
        this.target = target;
        target.emailField = Utils.castView(Utils.findRequiredView(source, R.id.email_field, "field 'emailField'"), R.id.email_field, "field 'emailField'", TextView.class);
        target.passwordField = Utils.castView(Utils.findRequiredView(source, R.id.password_field, "field 'passwordField'"), R.id.password_field, "field 'passwordField'", EditText.class);
    Utils.findRequiredView(source, 
        R.id.cancel_button,
        "method 'onCancelClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onCancelClick();
      }
    });
    Utils.findRequiredView(source, 
        R.id.reset_button,
        "method 'onResetClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onResetClick();
      }
    });
    Utils.findRequiredView(source, 
        R.id.login_button,
        "method 'onLoginClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
        LoginDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.emailField = null;
        target.passwordField = null;
  }
}
