/*
 * Looks up the instructions and tasks cards by id in the source view and assigns them to
 * CheckInDetailInfoFragment's fields; either lookup raises an exception if its id is absent.
 */
package com.lorvarex.ui.fragments.meds;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;
import com.lorvarex.ui.views.cards.CheckInInstructionsCardView;
import com.lorvarex.ui.views.cards.CheckInTasksCardView;

public class CheckInDetailInfoFragment_ViewBinding implements Unbinder {
  @UiThread
  public CheckInDetailInfoFragment_ViewBinding(CheckInDetailInfoFragment target, View source) {
    target.instructionsCardView = Utils.castView(Utils.findRequiredView(source, R.id.medInstructionsCardView, "field 'instructionsCardView'"), R.id.medInstructionsCardView, "field 'instructionsCardView'", CheckInInstructionsCardView.class);
    target.tasksCardView = Utils.castView(Utils.findRequiredView(source, R.id.tasksCardView, "field 'tasksCardView'"), R.id.tasksCardView, "field 'tasksCardView'", CheckInTasksCardView.class);
  }

  /**
   * No target reference is kept, so this does nothing and the fragment's card fields stay set.
   */
  @Override
  public void unbind() {
  }
}
