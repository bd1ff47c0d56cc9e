/*
 * Fills all nine MyHealthItemView fields by id from a source view, which the one-argument
 * constructor sets to the target itself. Each lookup is required and cast to the field's type. The
 * layout must therefore contain every id with a matching view class, including the custom
 * IconLabelView and PieView types.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class MyHealthItemView_ViewBinding implements Unbinder {
  @UiThread
  public MyHealthItemView_ViewBinding(MyHealthItemView target) {
    // With the target as source, ids are looked up in the item view itself and its descendants.
    this(target, target);
  }

  @UiThread
  public MyHealthItemView_ViewBinding(MyHealthItemView target, View source) {
    // Fields are set in this order; a missing or mistyped id makes the constructor throw with the
    // field name in the message, after the earlier fields are already assigned.
    target.medIconLayout = Utils.castView(Utils.findRequiredView(source, R.id.medication_icon_layout, "field 'medIconLayout'"), R.id.medication_icon_layout, "field 'medIconLayout'", IconLabelView.class);
    target.medName = Utils.castView(Utils.findRequiredView(source, R.id.med_name, "field 'medName'"), R.id.med_name, "field 'medName'", TextView.class);
    target.medInfo = Utils.castView(Utils.findRequiredView(source, R.id.med_info, "field 'medInfo'"), R.id.med_info, "field 'medInfo'", TextView.class);
    // Each of the four pie ids must name a PieView or a subclass of it; any other view type fails
    // the cast.
    target.lifetimePercent = Utils.castView(Utils.findRequiredView(source, R.id.lifetime_percent, "field 'lifetimePercent'"), R.id.lifetime_percent, "field 'lifetimePercent'", PieView.class);
    target.communityPercent = Utils.castView(Utils.findRequiredView(source, R.id.community_percent, "field 'communityPercent'"), R.id.community_percent, "field 'communityPercent'", PieView.class);
    target.currentPercent = Utils.castView(Utils.findRequiredView(source, R.id.current_percent, "field 'currentPercent'"), R.id.current_percent, "field 'currentPercent'", PieView.class);
    target.bestPercent = Utils.castView(Utils.findRequiredView(source, R.id.best_percent, "field 'bestPercent'"), R.id.best_percent, "field 'bestPercent'", PieView.class);
    target.currentMonth = Utils.castView(Utils.findRequiredView(source, R.id.current_month, "field 'currentMonth'"), R.id.current_month, "field 'currentMonth'", TextView.class);
    // ViewGroup accepts any layout class here, so the layout can change its container type without
    // this binding changing.
    target.pieViewLayout = Utils.castView(Utils.findRequiredView(source, R.id.pie_view_layout, "field 'pieViewLayout'"), R.id.pie_view_layout, "field 'pieViewLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {}
}
