/*
 * Butter Knife binding that sets SupportListFragment's list, empty-state text and offline view
 * from the inflated view; it wires no click handlers.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class SupportListFragment_ViewBinding implements Unbinder {
  @UiThread
  public SupportListFragment_ViewBinding(final SupportListFragment target, View source) {

    target.supportList = Utils.castView(Utils.findRequiredView(source, R.id.support_list, "field 'supportList'"), R.id.support_list, "field 'supportList'", RecyclerView.class);
    target.zeroCaseView = Utils.castView(Utils.findRequiredView(source, R.id.zero_case_view, "field 'zeroCaseView'"), R.id.zero_case_view, "field 'zeroCaseView'", TextView.class);
    // No cast is needed because the fragment only changes this view's visibility.
    target.noNetworkView = Utils.findRequiredView(source, R.id.no_connection, "field 'noNetworkView'");

  }

  @Override
  public void unbind() {
  }
}
