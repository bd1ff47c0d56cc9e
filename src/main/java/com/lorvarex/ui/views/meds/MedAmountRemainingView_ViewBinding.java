/*
 * Fills the three color fields of MedAmountRemainingView from resources. The other two
 * constructors both lead to the Context one, taking the context from the target or from a source
 * view. Only ints are assigned, so unbind has nothing to release.
 */
package com.lorvarex.ui.views.meds;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

public class MedAmountRemainingView_ViewBinding implements Unbinder {
  @UiThread
  public MedAmountRemainingView_ViewBinding(MedAmountRemainingView target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public MedAmountRemainingView_ViewBinding(MedAmountRemainingView target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public MedAmountRemainingView_ViewBinding(MedAmountRemainingView target, Context context) {
    target.grey = ContextCompat.getColor(context, 2131099946);
    target.red = ContextCompat.getColor(context, 2131099948);
    target.green = ContextCompat.getColor(context, 2131099947);
  }

  @Override
  public void unbind() {
  }
}
