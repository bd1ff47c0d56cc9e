/*
 * Butter Knife binding that routes taps on the splash continue button to
 * SplashDialogFragment.buttonClicked. It stores no views, so unbind has nothing to clear.
 */
package com.lorvarex.ui.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public final class SplashDialogFragment_ViewBinding implements Unbinder {
  @UiThread
  public SplashDialogFragment_ViewBinding(final SplashDialogFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.splash_continue_button, "method 'buttonClicked'");
    // Repeat taps are ignored until the listener re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
