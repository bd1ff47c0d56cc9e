/*
 * Binds editText into the fragment and wires the OK and cancel buttons to okButtonClicked and
 * cancelButtonClicked. The buttons are looked up but not stored in fields.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class EditTextDialogFragment_ViewBinding implements Unbinder {
  @UiThread
  public EditTextDialogFragment_ViewBinding(final EditTextDialogFragment target, View source) {
    target.editText = Utils.castView(Utils.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, 2131296496, "method 'okButtonClicked'");
    // Debounced, so a double tap delivers the text to the listener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131296489, "method 'cancelButtonClicked'");
    // Debounced like OK. Cancel only dismisses, so an extra tap would be harmless anyway.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelButtonClicked();
      }
    });
  }

  /**
   * Nothing is released here; editText and both listeners stay in place.
   */
  @Override
  public void unbind() {
  }
}
