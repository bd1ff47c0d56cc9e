/*
 * Looks up the four pie views and the month label by id in the source view and assigns them to
 * MedDetailChartsFragment's fields, raising an exception for any id that is absent.
 */
package com.lorvarex.ui.fragments.meds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;
import com.lorvarex.ui.views.PieView;

public class MedDetailChartsFragment_ViewBinding implements Unbinder {
  @UiThread
  public MedDetailChartsFragment_ViewBinding(MedDetailChartsFragment target, View source) {
    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.lifetimePercent = Utils.castView(Utils.findRequiredView(source, R.id.lifetimePercent, "field 'lifetimePercent'"), R.id.lifetimePercent, "field 'lifetimePercent'", PieView.class);
    target.communityPercent = Utils.castView(Utils.findRequiredView(source, R.id.communityPercent, "field 'communityPercent'"), R.id.communityPercent, "field 'communityPercent'", PieView.class);
    target.currentPercent = Utils.castView(Utils.findRequiredView(source, R.id.currentPercent, "field 'currentPercent'"), R.id.currentPercent, "field 'currentPercent'", PieView.class);
    target.bestPercent = Utils.castView(Utils.findRequiredView(source, R.id.bestPercent, "field 'bestPercent'"), R.id.bestPercent, "field 'bestPercent'", PieView.class);
    target.currentMonth = Utils.castView(Utils.findRequiredView(source, R.id.currentMonth, "field 'currentMonth'"), R.id.currentMonth, "field 'currentMonth'", TextView.class);
  }

  /**
   * No target reference is kept, so the fragment's fields stay set after this call.
   */
  @Override
  public void unbind() {
  }
}
