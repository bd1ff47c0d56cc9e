/*
 * Binds HistoryDaySumItemView's date and points fields to TextViews found by numeric ID in the
 * source view. The one-argument constructor sets the source to the item itself.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryDaySumItemView_ViewBinding implements Unbinder {
  @UiThread
  public HistoryDaySumItemView_ViewBinding(HistoryDaySumItemView view) {
    this(view, view);
  }

  @UiThread
  public HistoryDaySumItemView_ViewBinding(HistoryDaySumItemView target, View source) {
    // Throws, naming the field, if an ID is missing or the view there is not a TextView.
    target.date = Utils.castView(Utils.findRequiredView(source, 2131296641, "field 'date'"), 2131296641, "field 'date'", TextView.class);
    target.points = Utils.castView(Utils.findRequiredView(source, 2131297323, "field 'points'"), 2131297323, "field 'points'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
