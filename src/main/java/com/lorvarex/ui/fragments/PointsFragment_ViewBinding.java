/*
 * Binds PointsFragment's five view fields to their views in the inflated layout by resource id and
 * casts each one to its declared type. Utils.findRequiredView throws if an id is absent, so the
 * layout must contain every one of these views.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class PointsFragment_ViewBinding implements Unbinder {

  @UiThread
  public PointsFragment_ViewBinding(PointsFragment target, View view) {
    // The field description string is repeated in both calls so that a missing view and a wrong
    // view type both produce errors that name the field.
    target.totalPoints = Utils.castView(Utils.findRequiredView(view, R.id.txt_total_points,
        "field 'totalPoints'"), R.id.txt_total_points, "field 'totalPoints'", TextView.class);
    target.currentLevel = Utils.castView(Utils.findRequiredView(view, R.id.txt_current_level,
        "field 'currentLevel'"), R.id.txt_current_level, "field 'currentLevel'", TextView.class);
    target.pointsToGo = Utils.castView(Utils.findRequiredView(view, R.id.txt_points_to_next_level,
        "field 'pointsToGo'"), R.id.txt_points_to_next_level, "field 'pointsToGo'", TextView.class);
    // The RecyclerView is later given its layout manager and adapter in
    // PointsFragment.onViewCreated.
    target.productList = Utils.castView(Utils.findRequiredView(view, R.id.product_list, "field 'productList'"), R.id.product_list, "field 'productList'", RecyclerView.class);
    target.noNetwork = Utils.castView(Utils.findRequiredView(view, R.id.no_network, "field 'noNetwork'"), R.id.no_network, "field 'noNetwork'", ViewGroup.class);
  }

  /**
   * Nothing is cleared here, so the fragment keeps its view references after unbind is called.
   */
  @CallSuper
  public void unbind() {

  }
}
