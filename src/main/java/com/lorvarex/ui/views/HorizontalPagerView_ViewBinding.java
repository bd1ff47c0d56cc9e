/*
 * Fills HorizontalPagerView's itemLayout field from the view tree. The one-argument constructor
 * uses the target itself as the source; the other looks up item_layout under the given source and
 * casts it to LinearLayout, throwing if it is absent or of another type.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class HorizontalPagerView_ViewBinding implements Unbinder {
  @UiThread
  public HorizontalPagerView_ViewBinding(HorizontalPagerView target) {
    this(target, target);
  }

  @UiThread
  public HorizontalPagerView_ViewBinding(HorizontalPagerView target, View source) {
    target.itemLayout = Utils.castView(Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout'"), R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {}
}
