/*
 * Binds the contact-us form: stores the name, subject and body EditTexts in the fragment's fields
 * and routes clicks on the done view to onSendClicked through a debouncing listener. Any missing
 * or wrongly typed view throws during construction.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class CreateSupportIssueFragment_ViewBinding implements Unbinder {
  @UiThread
  public CreateSupportIssueFragment_ViewBinding(CreateSupportIssueFragment target, View source) {
    // castView throws if the found view is not an EditText; the quoted field name is used in that
    // error message.
    target.nameInput = Utils.castView(Utils.findRequiredView(source, R.id.name_input, "field 'nameInput'"), R.id.name_input, "field 'nameInput'", EditText.class);
    target.subjectInput = Utils.castView(Utils.findRequiredView(source, R.id.subject_input, "field 'subjectInput'"), R.id.subject_input, "field 'subjectInput'", EditText.class);
    target.bodyInput = Utils.castView(Utils.findRequiredView(source, R.id.body_input, "field 'bodyInput'"), R.id.body_input, "field 'bodyInput'", EditText.class);
    View view;
    // The done view is not kept in a field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.done, "method 'onSendClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
  }

  /**
   * Leaves the target's fields and listener in place.
   */
  @Override
  public void unbind() {
  }
}
