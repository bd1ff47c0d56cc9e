/*
 * Assigns ColorSelectionView's iconView, labelView and innerLayoutView from the source view by
 * numeric ID. The single-argument constructor passes the view as both target and source, which
 * matches ButterKnife.bind(this, this) in onFinishInflate.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ColorSelectionView_ViewBinding implements Unbinder {
  @UiThread
  public ColorSelectionView_ViewBinding(ColorSelectionView view) {
    this(view, view);
  }

  @UiThread
  public ColorSelectionView_ViewBinding(ColorSelectionView target, View source) {
    // Lookups run in this order, so a failure here leaves all three fields unassigned. Each
    // failure throws with the field name in its message.
    target.iconView = Utils.castView(Utils.findRequiredView(source, 2131296580, "field 'iconView'"), 2131296580, "field 'iconView'", ImageView.class);
    target.labelView = Utils.castView(Utils.findRequiredView(source, 2131296581, "field 'labelView'"), 2131296581, "field 'labelView'", TextView.class);
    target.innerLayoutView = Utils.castView(Utils.findRequiredView(source, 2131296981, "field 'innerLayoutView'"), 2131296981, "field 'innerLayoutView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
