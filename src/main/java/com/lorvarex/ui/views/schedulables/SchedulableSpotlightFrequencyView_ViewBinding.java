/*
 * Wires a SchedulableSpotlightFrequencyView to its inflated children by resource id, filling each
 * bound field and attaching click handlers for the skip and next buttons. ButterKnife.bind in the
 * view's onFinishInflate reaches this class through the target type and passes the view as both
 * target and source. Every lookup goes through findRequiredView, so a layout missing one of these
 * ids fails during binding instead of leaving a field null, and castView fails the same way when a
 * view has the wrong type.
 */
package com.lorvarex.ui.views.schedulables;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorvarex.R;

public class SchedulableSpotlightFrequencyView_ViewBinding implements Unbinder {
  @UiThread
  public SchedulableSpotlightFrequencyView_ViewBinding(SchedulableSpotlightFrequencyView target) {
    // The single-argument form searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public SchedulableSpotlightFrequencyView_ViewBinding(SchedulableSpotlightFrequencyView target,
      View source) {
    target.headerView = Utils.castView(Utils.findRequiredView(source, R.id.headerView, "field 'headerView'"), R.id.headerView, "field 'headerView'", TextView.class);
    target.frequencyLayout = Utils.findRequiredView(source, R.id.frequencyLayout, "field 'frequencyLayout'");
    target.frequencyPickerLayout = Utils.findRequiredView(source, R.id.frequencyPickerLayout, "field 'frequencyPickerLayout'");
    target.reminderTextView = Utils.castView(Utils.findRequiredView(source, R.id.reminderTextView, "field 'reminderTextView'"), R.id.reminderTextView, "field 'reminderTextView'", TextView.class);
    target.remindersContainer = Utils.findRequiredView(source, R.id.remindersContainer, "field 'remindersContainer'");
    target.remindersLayout = Utils.castView(Utils.findRequiredView(source, R.id.remindersLayout, "field 'remindersLayout'"), R.id.remindersLayout, "field 'remindersLayout'", ViewGroup.class);
    target.frequencyTextView = Utils.castView(Utils.findRequiredView(source, R.id.frequencyTextView, "field 'frequencyTextView'"), R.id.frequencyTextView, "field 'frequencyTextView'", TextView.class);
    target.frequencyLabelView = Utils.castView(Utils.findRequiredView(source, R.id.frequencyLabelView, "field 'frequencyLabelView'"), R.id.frequencyLabelView, "field 'frequencyLabelView'", TextView.class);
    target.frequencyValueView = Utils.castView(Utils.findRequiredView(source, R.id.frequencyValueView, "field 'frequencyValueView'"), R.id.frequencyValueView, "field 'frequencyValueView'", TextView.class);
    target.frequencyInputNumber = Utils.castView(Utils.findRequiredView(source, R.id.frequencyInputNumber, "field 'frequencyInputNumber'"), R.id.frequencyInputNumber, "field 'frequencyInputNumber'", WheelPicker.class);
    target.frequencyInputUnit = Utils.castView(Utils.findRequiredView(source, R.id.frequencyInputUnit, "field 'frequencyInputUnit'"), R.id.frequencyInputUnit, "field 'frequencyInputUnit'", WheelPicker.class);
    target.footer = Utils.castView(Utils.findRequiredView(source, R.id.footer, "field 'footer'"), R.id.footer, "field 'footer'", ViewGroup.class);
    View view;
    // One lookup serves both the skipButton field and its click listener, and the description
    // names both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.skipButton, "field 'skipButton' and method 'onSkip'");
    target.skipButton = Utils.castView(view, R.id.skipButton, "field 'skipButton'", Button.class);
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step posted by the first, so a quick double tap calls onSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkip();
      }
    });
    // nextButton has no field, only a listener that forwards to onNext.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  /**
   * Clears nothing: the target keeps its field references and listeners after unbind.
   */
  @Override
  public void unbind() {
  }
}
