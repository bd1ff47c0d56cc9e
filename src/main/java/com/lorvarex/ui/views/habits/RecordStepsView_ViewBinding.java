/*
 * Binds RecordStepsView's only text view from the layout, failing through findRequiredView if the
 * id is missing. unbind does nothing.
 */
package com.lorvarex.ui.views.habits;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class RecordStepsView_ViewBinding implements Unbinder {
  @UiThread
  public RecordStepsView_ViewBinding(RecordStepsView target) {
    this(target, target);
  }

  @UiThread
  public RecordStepsView_ViewBinding(RecordStepsView target, View source) {

    target.stepsTextView = Utils.castView(Utils.findRequiredView(source, R.id.stepsTextView, "field 'stepsTextView'"), R.id.stepsTextView, "field 'stepsTextView'", TextView.class);

  }

  @Override
  public void unbind() {
  }
}
