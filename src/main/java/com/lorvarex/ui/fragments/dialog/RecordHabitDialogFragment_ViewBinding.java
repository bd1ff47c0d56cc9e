/*
 * Binds the single RecordHabitLayout of RecordHabitDialogFragment and clears it on unbind. No
 * click handlers are wired here.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;
import com.lorvarex.ui.views.habits.RecordHabitLayout;

public class RecordHabitDialogFragment_ViewBinding implements Unbinder {
  private RecordHabitDialogFragment target;

  @UiThread
  public RecordHabitDialogFragment_ViewBinding(RecordHabitDialogFragment target, View source) {
        this.target = target;
        target.recordHabitView = Utils.castView(Utils.findRequiredView(source, R.id.record_habit_view, "field 'recordHabitView'"), R.id.record_habit_view, "field 'recordHabitView'", RecordHabitLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
        RecordHabitDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recordHabitView = null;
  }
}
