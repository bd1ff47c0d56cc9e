/*
 * Binds permanentToggle, which onOkButtonClicked reads, and wires the cancel and OK buttons to
 * their handlers. The buttons are not stored in fields.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class EditHistoryDialogFragment_ViewBinding implements Unbinder {
  @UiThread
  public EditHistoryDialogFragment_ViewBinding(final EditHistoryDialogFragment target, View source) {

    View view;
    // A missing toggle or one of another type fails the bind with IllegalStateException, before
    // the buttons are wired.
    target.permanentToggle = Utils.castView(Utils.findRequiredView(source, R.id.permanentToggle, "field 'permanentToggle'"), R.id.permanentToggle, "field 'permanentToggle'", SwitchCompat.class);
    view = Utils.findRequiredView(source, 2131296509, "method 'onCancelButtonClicked'");
    // Debounced, so a double tap logs the cancel event once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131297256, "method 'onOkButtonClicked'");
    // Debounced, so a double tap writes the flag and calls onAccepted only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkButtonClicked();
      }
    });
  }

  /**
   * Nothing is released here; the field and both listeners stay in place.
   */
  @Override
  public void unbind() {
  }
}
