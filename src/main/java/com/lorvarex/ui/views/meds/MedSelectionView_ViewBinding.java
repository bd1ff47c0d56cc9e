/*
 * Resolves the icon, label and inner layout of MedSelectionView by id and casts each to its field
 * type. It throws if a view is missing or has another type. The one-argument constructor uses the
 * target itself as the root to search, and unbind does nothing.
 */
package com.lorvarex.ui.views.meds;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;
import com.lorvarex.ui.views.IconView;

public class MedSelectionView_ViewBinding implements Unbinder {

  @UiThread
  public MedSelectionView_ViewBinding(MedSelectionView target) {
    this(target, target);
  }

  @UiThread
  public MedSelectionView_ViewBinding(MedSelectionView target, View source) {
    target.iconView = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'iconView'"), R.id.icon, "field 'iconView'", IconView.class);
    target.labelView = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'labelView'"), R.id.label, "field 'labelView'", TextView.class);
    target.innerLayoutView = Utils.castView(Utils.findRequiredView(source, R.id.inner_layout, "field 'innerLayoutView'"), R.id.inner_layout, "field 'innerLayoutView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
