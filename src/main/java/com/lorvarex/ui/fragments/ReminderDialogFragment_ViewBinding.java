/*
 * Binds ReminderDialogFragment's button layout, dose list, pager and three header text views, and
 * routes six button clicks to the fragment's handler methods. Each click goes through a
 * DebouncingOnClickListener that forwards to one fragment method. The click views are not kept in
 * fields and unbind is empty, so these bindings last as long as the views do.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;
import com.lorvarex.ui.views.ReminderButtonsLayout;

public class ReminderDialogFragment_ViewBinding implements Unbinder {

  @UiThread
  public ReminderDialogFragment_ViewBinding(final ReminderDialogFragment fragment, View view) {
    // ReminderButtonsLayout is a custom view from com.lorvarex.ui.views, so the view at this id
    // must be that class or a subclass.
    fragment.buttonsLayout = Utils.castView(Utils.findRequiredView(view, R.id.buttons_layout,
        "field 'buttonsLayout'"), R.id.buttons_layout, "field 'buttonsLayout'",
        ReminderButtonsLayout.class);
    fragment.doseList = Utils.castView(Utils.findRequiredView(view, R.id.dose_list,
        "field 'doseList'"), R.id.dose_list, "field 'doseList'", RecyclerView.class);
    fragment.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.viewpager,
        "field 'viewPager'"), R.id.viewpager, "field 'viewPager'", ViewPager.class);
    fragment.missedReminderText = Utils.castView(Utils.findRequiredView(view, R.id.missed_doses,
        "field 'missedReminderText'"), R.id.missed_doses, "field 'missedReminderText'", TextView.class);
    fragment.medCountHeader = Utils.castView(Utils.findRequiredView(view, R.id.med_count,
        "field 'medCountHeader'"), R.id.med_count, "field 'medCountHeader'", TextView.class);
    fragment.reminderHeader = Utils.castView(Utils.findRequiredView(view, R.id.reminder_header,
        "field 'reminderHeader'"), R.id.reminder_header, "field 'reminderHeader'", TextView.class);
    // Every button id must exist in the layout, because findRequiredView throws for a missing one
    // and the whole binding then fails.
    Utils.findRequiredView(view, R.id.take_button, "method 'takeButtonClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // The take, snooze, skip and SMS handlers receive the clicked view, while
            // editHistoryClicked and okClicked take no arguments.
            fragment.takeButtonClicked(v);
          }
        });
    Utils.findRequiredView(view, R.id.snooze_button, "method 'snoozeButtonClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.snoozeButtonClicked(v);
          }
        });
    Utils.findRequiredView(view, R.id.skip_button, "method 'skipButtonClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.skipButtonClicked(v);
          }
        });
    // The SMS button is wired the same way as the others and calls onSMSButtonClicked with the
    // clicked view.
    Utils.findRequiredView(view, R.id.sms_button, "method 'onSMSButtonClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onSMSButtonClicked(v);
          }
        });
    Utils.findRequiredView(view, R.id.edit_history, "method 'editHistoryClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.editHistoryClicked();
          }
        });
    // The OK button is the last binding, so any failure on an earlier id stops the constructor
    // before this listener is set.
    Utils.findRequiredView(view, R.id.ok_button, "method 'okClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.okClicked();
          }
        });
  }

  /**
   * unbind leaves the fields set and the listeners attached.
   */
  @CallSuper
  public void unbind() {

  }
}
