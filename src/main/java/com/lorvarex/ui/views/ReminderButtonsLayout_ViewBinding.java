/*
 * Wires a ReminderButtonsLayout's six image buttons and six text labels to the views in its
 * inflated layout. The one-argument constructor searches the layout itself, while the two-argument
 * one searches a given source view, so the views can also come from an enclosing hierarchy. Each
 * lookup both finds and type-checks its view, so binding can only run once the layout has been
 * inflated.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class ReminderButtonsLayout_ViewBinding implements Unbinder {
  @UiThread
  public ReminderButtonsLayout_ViewBinding(ReminderButtonsLayout target) {
    // Uses the target as its own search root, which suits a custom view that holds its children
    // directly.
    this(target, target);
  }

  @UiThread
  public ReminderButtonsLayout_ViewBinding(ReminderButtonsLayout target, View source) {
    // Each line finds a view by id under source and casts it to the field's type. The quoted field
    // name goes into the exception ButterKnife raises if the id is absent or the view is of
    // another class. A layout edit that drops or retypes one of these views therefore fails here
    // at bind time, not later with a null field.
    target.snoozeButton = Utils.castView(Utils.findRequiredView(source, R.id.rb_snooze, "field 'snoozeButton'"), R.id.rb_snooze, "field 'snoozeButton'", ImageButton.class);
    target.snoozeText = Utils.castView(Utils.findRequiredView(source, R.id.rb_snooze_text, "field 'snoozeText'"), R.id.rb_snooze_text, "field 'snoozeText'", TextView.class);
    target.takeButton = Utils.castView(Utils.findRequiredView(source, R.id.rb_take, "field 'takeButton'"), R.id.rb_take, "field 'takeButton'", ImageButton.class);
    target.takeText = Utils.castView(Utils.findRequiredView(source, R.id.rb_take_text, "field 'takeText'"), R.id.rb_take_text, "field 'takeText'", TextView.class);
    target.skipButton = Utils.castView(Utils.findRequiredView(source, R.id.rb_skip, "field 'skipButton'"), R.id.rb_skip, "field 'skipButton'", ImageButton.class);
    target.skipText = Utils.castView(Utils.findRequiredView(source, R.id.rb_skip_text, "field 'skipText'"), R.id.rb_skip_text, "field 'skipText'", TextView.class);
    target.smsButton = Utils.castView(Utils.findRequiredView(source, R.id.rb_sms, "field 'smsButton'"), R.id.rb_sms, "field 'smsButton'", ImageButton.class);
    target.smsText = Utils.castView(Utils.findRequiredView(source, R.id.rb_sms_text, "field 'smsText'"), R.id.rb_sms_text, "field 'smsText'", TextView.class);
    target.editButton = Utils.castView(Utils.findRequiredView(source, R.id.rb_edit, "field 'editButton'"), R.id.rb_edit, "field 'editButton'", ImageButton.class);
    target.editText = Utils.castView(Utils.findRequiredView(source, R.id.rb_edit_text, "field 'editText'"), R.id.rb_edit_text, "field 'editText'", TextView.class);
    target.okButton = Utils.castView(Utils.findRequiredView(source, R.id.rb_ok, "field 'okButton'"), R.id.rb_ok, "field 'okButton'", ImageButton.class);
    target.okText = Utils.castView(Utils.findRequiredView(source, R.id.rb_ok_text, "field 'okText'"), R.id.rb_ok_text, "field 'okText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
