/*
 * Binds the views of SchedulableFormFragment's scheduling form: the scroll container, the
 * frequency row and its label and value, the frequency picker layout with two wheel pickers, and
 * the reminders layout. Each view is found by resource id and cast to its field's type. Nothing is
 * released in unbind.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorvarex.R;

public class SchedulableFormFragment_ViewBinding implements Unbinder {

  @UiThread
  public SchedulableFormFragment_ViewBinding(SchedulableFormFragment target, View view) {
    // The scroll container is bound as a ScrollView, so the layout view must be one.
    target.formScrollContainer = Utils.castView(Utils.findRequiredView(view, R.id.form_scroll_container,
        "field 'formScrollContainer'"), R.id.form_scroll_container, "field 'formScrollContainer'",
        ScrollView.class);
    // The frequency row, its value text and its label are separate fields, so each can be updated
    // on its own.
    target.frequencyRow = Utils.castView(Utils.findRequiredView(view, R.id.row_frequency, "field 'frequencyRow'"), R.id.row_frequency, "field 'frequencyRow'", ViewGroup.class);
    target.frequencyValue = Utils.castView(Utils.findRequiredView(view, R.id.value_frequency, "field 'frequencyValue'"), R.id.value_frequency, "field 'frequencyValue'", TextView.class);
    // This group holds the two frequency wheel pickers bound just below.
    target.frequencyInputLayout = Utils.castView(Utils.findRequiredView(view, R.id.layout_frequency_picker, "field 'frequencyInputLayout'"), R.id.layout_frequency_picker, "field 'frequencyInputLayout'", ViewGroup.class);
    // WheelPicker comes from the com.aigestudio.wheelpicker library; one picker holds the number
    // and the other the unit.
    target.frequencyInputNumber = Utils.castView(Utils.findRequiredView(view, R.id.input_frequency_number, "field 'frequencyInputNumber'"), R.id.input_frequency_number, "field 'frequencyInputNumber'", WheelPicker.class);
    target.frequencyInputUnit = Utils.castView(Utils.findRequiredView(view, R.id.input_frequency_unit, "field 'frequencyInputUnit'"), R.id.input_frequency_unit, "field 'frequencyInputUnit'", WheelPicker.class);
    // The reminders layout is a plain ViewGroup, so any container type in the layout passes the
    // cast.
    target.remindersLayout = Utils.castView(Utils.findRequiredView(view, R.id.reminders_layout, "field 'remindersLayout'"), R.id.reminders_layout, "field 'remindersLayout'", ViewGroup.class);
    target.frequencyLabel = Utils.castView(Utils.findRequiredView(view, R.id.label_frequency, "field 'frequencyLabel'"), R.id.label_frequency, "field 'frequencyLabel'", TextView.class);
  }

  /**
   * The empty unbind keeps all eight references.
   */
  @CallSuper
  public void unbind() {

  }
}
