/*
 * Binds the check-in form's views and handlers onto a CheckInFormFragment, then releases them in
 * unbind. The superclass constructor runs first and binds the shared schedulable-form views. This
 * constructor then looks up each required view in source and stores it in the matching fragment
 * field. Each interactive view also gets a listener that forwards to a fragment method. The view
 * references kept in private fields let unbind detach those listeners; unbind then clears the
 * fragment's fields and finally calls the superclass unbind.
 */
package com.lorvarex.ui.fragments.caregiver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;
import com.lorvarex.ui.fragments.SchedulableFormFragment_ViewBinding;

public class CheckInFormFragment_ViewBinding extends SchedulableFormFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CheckInFormFragment target;

  /**
   * Each view* field keeps the view that received a listener, so unbind can detach it after the
   * fragment's fields are cleared. For the frequency and reminder rows these are the only
   * references this class holds.
   */
  private View viewSaveButton;

  private View viewIcon;

  private View viewMedTaskRow;

  private View viewRemindersSwitch;

  private View viewDeactivateButton;

  private View viewFrequencyRow;

  private View viewReminderRow;

  @UiThread
  public CheckInFormFragment_ViewBinding(final CheckInFormFragment target, View source) {
    // The superclass binds its own fields first, so a layout missing one of its views fails there,
    // before any of this class's lookups run.
    super(target, source);

    this.target = target;

    // findRequiredView throws IllegalStateException, using the description string, when the id is
    // absent, and castView throws when the view has another type. A layout change therefore fails
    // here at bind time, not later as a null field.
    target.footer = Utils.castView(Utils.findRequiredView(source, R.id.footer, "field 'footer'"), R.id.footer, "field 'footer'", ViewGroup.class);
    target.formScrollContainer = Utils.castView(Utils.findRequiredView(source, R.id.formScrollContainer, "field 'formScrollContainer'"), R.id.formScrollContainer, "field 'formScrollContainer'", ScrollView.class);
    target.formContainer = Utils.castView(Utils.findRequiredView(source, R.id.formContainer, "field 'formContainer'"), R.id.formContainer, "field 'formContainer'", ViewGroup.class);
    // Scratch variable reused for each view that gets both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveButtonClicked'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", TextView.class);
    viewSaveButton = view;
    // The debouncing listener ignores further clicks until a runnable posted to the view
    // re-enables clicks. Two taps in the same frame therefore call saveButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131296517, "field 'iconView' and method 'onIconClick'");
    target.iconView = Utils.castView(view, 2131296517, "field 'iconView'", ImageView.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconClick();
      }
    });
    target.nameInput = Utils.castView(Utils.findRequiredView(source, 2131296520, "field 'nameInput'"), 2131296520, "field 'nameInput'", EditText.class);
    target.medNamesView = Utils.castView(Utils.findRequiredView(source, R.id.medNamesView, "field 'medNamesView'"), R.id.medNamesView, "field 'medNamesView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.medTaskRow, "field 'medTaskRow' and method 'onMedTaskClicked'");
    target.medTaskRow = Utils.castView(view, R.id.medTaskRow, "field 'medTaskRow'", ViewGroup.class);
    viewMedTaskRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMedTaskClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remindersSwitch, "field 'remindersSwitch' and method 'onRemindersToggled'");
    target.remindersSwitch = Utils.castView(view, R.id.remindersSwitch, "field 'remindersSwitch'", SwitchCompat.class);
    viewRemindersSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRemindersToggled(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, 2131296492, "field 'deactivateButton' and method 'deactivateButtonClicked'");
    target.deactivateButton = Utils.castView(view, 2131296492, "field 'deactivateButton'", TextView.class);
    viewDeactivateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deactivateButtonClicked();
      }
    });
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.reminderBorder = Utils.findRequiredView(source, R.id.reminderBorder, "field 'reminderBorder'");
    // The frequency row is the superclass's frequencyRow; reminderRow gets a handler but no field.
    view = Utils.findRequiredView(source, R.id.row_frequency, "method 'onFrequencyRowClick'");
    viewFrequencyRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, this one receives the clicked view.
        target.onFrequencyRowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reminderRow, "method 'onReminderRowClick'");
    viewReminderRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReminderRowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInFormFragment target = this.target;
    // Calling unbind twice throws. The target is cleared before any other work, so a failure later
    // in this method still counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footer = null;
    target.formScrollContainer = null;
    target.formContainer = null;
    target.saveButton = null;
    target.iconView = null;
    target.nameInput = null;
    target.medNamesView = null;
    target.medTaskRow = null;
    target.remindersSwitch = null;
    target.deactivateButton = null;
    target.reminderBorder = null;

    // Listeners are removed through the stored views because the fragment's fields are already
    // null at this point.
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewMedTaskRow.setOnClickListener(null);
    viewMedTaskRow = null;
    ((CompoundButton) viewRemindersSwitch).setOnCheckedChangeListener(null);
    viewRemindersSwitch = null;
    viewDeactivateButton.setOnClickListener(null);
    viewDeactivateButton = null;
    viewFrequencyRow.setOnClickListener(null);
    viewFrequencyRow = null;
    viewReminderRow.setOnClickListener(null);
    viewReminderRow = null;

    // The superclass unbind runs last, after this class has released its own views. @CallSuper
    // requires any override to keep calling this method.
    super.unbind();
  }
}
