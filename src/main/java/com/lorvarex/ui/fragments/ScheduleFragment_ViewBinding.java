/*
 * Binds ScheduleFragment's dateList field to the RecyclerView at schedule_item_list; unbind
 * releases nothing.
 */
package com.lorvarex.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class ScheduleFragment_ViewBinding implements Unbinder {

  @UiThread
  public ScheduleFragment_ViewBinding(ScheduleFragment target, View view) {
    // findRequiredView throws if the layout lacks this id.
    target.dateList = Utils.castView(Utils.findRequiredView(view, R.id.schedule_item_list,
        "field 'dateList'"), R.id.schedule_item_list, "field 'dateList'", RecyclerView.class);
  }

  @CallSuper
  public void unbind() {

  }
}
