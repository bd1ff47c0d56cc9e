/*
 * Declares the binding for a summary screen. It exposes the action button and the summary text
 * view, and holds two bindable references: a DemoMenuViewModel and the DemoSummaryFragment.
 * Because the class is abstract, it is only used through a subclass that supplies the views.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.demo.ui.DemoSummaryFragment;
import com.lorvarex.features.demo.viewmodels.DemoMenuViewModel;

/**
 * Abstract binding for the demo summary screen. Only btDemoSummaryAction and tvDemoSummary are kept as
 * fields; the two bindable variables are set from outside.
 */
public abstract class FragmentDemoSummaryBinding extends ViewDataBinding {
  @NonNull

  public final Button btDemoSummaryAction;

  @NonNull

  public final TextView tvDemoSummary;

  /**
   * These are plain public fields, so assigning them directly schedules no rebind.
   */
  @Bindable
  public DemoMenuViewModel menuViewModel;

  @Bindable
  public DemoSummaryFragment menuSummaryFragment;

  /**
   * Views arrive in layout order after _localFieldCount: actionButton is the fourth and
   * summaryText is the eleventh and last.
   */
  public FragmentDemoSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clinicName, TextView date, TextView desc, Button actionButton, TextView scheduledHeader,
      LinearLayout step1Card, LinearLayout step2Card, LinearLayout step3Card, TextView step1Text,
      TextView step3Text, TextView summaryText) {
    // The parent receives the binding component, the root view and the number of observed slots
    // that the concrete binding uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.btDemoSummaryAction = actionButton;
    this.tvDemoSummary = summaryText;
  }
}
