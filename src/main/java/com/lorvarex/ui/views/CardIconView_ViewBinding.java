/*
 * Binds CardIconView's buddyView and badgeView to TextViews found by numeric ID in the source
 * view. The one-argument constructor uses the target as the source.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardIconView_ViewBinding implements Unbinder {
  @UiThread
  public CardIconView_ViewBinding(CardIconView target) {
    this(target, target);
  }

  @UiThread
  public CardIconView_ViewBinding(CardIconView target, View source) {
    // Each lookup throws, naming the field, if its ID is missing or the view is not a TextView.
    target.buddyView = Utils.castView(Utils.findRequiredView(source, 2131297081, "field 'buddyView'"), 2131297081, "field 'buddyView'", TextView.class);
    target.badgeView = Utils.castView(Utils.findRequiredView(source, 2131296415, "field 'badgeView'"), 2131296415, "field 'badgeView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
