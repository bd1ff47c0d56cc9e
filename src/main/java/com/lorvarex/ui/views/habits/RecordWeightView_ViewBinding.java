/*
 * Binds RecordWeightView's two wheel pickers and its unit label from the layout. findRequiredView
 * fails with the quoted field description when an id is missing, and castView checks the view's
 * type. No click listeners are attached, and unbind does nothing, so the references stay on the
 * view.
 */
package com.lorvarex.ui.views.habits;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorvarex.R;

public class RecordWeightView_ViewBinding implements Unbinder {
  @UiThread
  public RecordWeightView_ViewBinding(RecordWeightView target) {
    // The target view is also the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public RecordWeightView_ViewBinding(RecordWeightView target, View source) {

    target.poundsInput = Utils.castView(Utils.findRequiredView(source, R.id.poundsInput, "field 'poundsInput'"), R.id.poundsInput, "field 'poundsInput'", WheelPicker.class);
    target.poundTenthsInput = Utils.castView(Utils.findRequiredView(source, R.id.poundTenthsInput, "field 'poundTenthsInput'"), R.id.poundTenthsInput, "field 'poundTenthsInput'", WheelPicker.class);
    target.weightLabel = Utils.castView(Utils.findRequiredView(source, R.id.weightLabel, "field 'weightLabel'"), R.id.weightLabel, "field 'weightLabel'", TextView.class);

  }

  @Override
  public void unbind() {
  }
}
