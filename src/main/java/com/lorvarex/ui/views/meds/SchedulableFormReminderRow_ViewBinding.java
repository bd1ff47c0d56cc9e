/*
 * Resolves the label, quantity, value and border views of SchedulableFormReminderRow by id and
 * casts the text views to TextView. It throws when a view is missing or has the wrong type, and
 * unbind does nothing.
 */
package com.lorvarex.ui.views.meds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class SchedulableFormReminderRow_ViewBinding implements Unbinder {

  @UiThread
  public SchedulableFormReminderRow_ViewBinding(SchedulableFormReminderRow target) {
    this(target, target);
  }

  @UiThread
  public SchedulableFormReminderRow_ViewBinding(SchedulableFormReminderRow target, View source) {
    target.labelView = Utils.castView(Utils.findRequiredView(source, R.id.label_view, "field 'labelView'"), R.id.label_view, "field 'labelView'",
        TextView.class);
    target.quantityView = Utils.castView(Utils.findRequiredView(source, R.id.quantity_view, "field 'quantityView'"), R.id.quantity_view,
        "field 'quantityView'", TextView.class);
    target.valueView = Utils.castView(Utils.findRequiredView(source, R.id.value_view, "field 'valueView'"), R.id.value_view, "field 'valueView'",
        TextView.class);
    // borderView is a plain View field, so the found view is stored without a cast.
    target.borderView = Utils.findRequiredView(source, R.id.border, "field 'borderView'");
  }

  @Override
  public void unbind() {
  }
}
