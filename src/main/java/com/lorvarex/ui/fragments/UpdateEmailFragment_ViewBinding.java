/*
 * Butter Knife binding for UpdateEmailFragment that looks up the current-email label, the new and
 * confirm email inputs and the password input, casting each to its field type, and sends debounced
 * taps on the update button to onUpdateClicked.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.lorvarex.R;

public class UpdateEmailFragment_ViewBinding implements Unbinder {
  @UiThread
  public UpdateEmailFragment_ViewBinding(final UpdateEmailFragment target, View source) {
    View view;
    target.currentEmailValue = Utils.castView(Utils.findRequiredView(source, R.id.current_mail_value, "field 'currentEmailValue'"), R.id.current_mail_value, "field 'currentEmailValue'", TextView.class);
    // The three inputs are cast to TextInputEditText, so a layout with another view type at these
    // ids fails here with an IllegalStateException naming the field.
    target.newEmailValue = Utils.castView(Utils.findRequiredView(source, R.id.new_mail, "field 'newEmailValue'"), R.id.new_mail, "field 'newEmailValue'", TextInputEditText.class);
    target.confirmEmailValue = Utils.castView(Utils.findRequiredView(source, R.id.confirm_mail, "field 'confirmEmailValue'"), R.id.confirm_mail, "field 'confirmEmailValue'", TextInputEditText.class);
    target.passwordValue = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'passwordValue'"), R.id.password, "field 'passwordValue'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.button_update, "method 'onUpdateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
