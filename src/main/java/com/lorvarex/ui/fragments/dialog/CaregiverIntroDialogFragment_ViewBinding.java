/*
 * Wires the dialog's two buttons to onContinueClick and onCancelClick. Neither button is stored in
 * a field, so the views only need to exist in source; they may be of any type.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CaregiverIntroDialogFragment_ViewBinding implements Unbinder {
  @UiThread
  public CaregiverIntroDialogFragment_ViewBinding(final CaregiverIntroDialogFragment target, View source) {

    View view;
    view = Utils.findRequiredView(source, 2131296491, "method 'onContinueClick'");
    // Debounced: repeated taps within one frame reach onContinueClick once, so only one form is
    // pushed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, 2131296489, "method 'onCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  /**
   * Nothing is released here; both click listeners stay attached to their views.
   */
  @Override
  public void unbind() {
  }
}
