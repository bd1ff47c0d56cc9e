/*
 * Binds BadgeIconView's iconView field to the ImageView found under R.id.icon in a source view.
 * The one-argument constructor uses the target itself as that source.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class BadgeIconView_ViewBinding implements Unbinder {
  @UiThread
  public BadgeIconView_ViewBinding(BadgeIconView target) {
    this(target, target);
  }

  @UiThread
  public BadgeIconView_ViewBinding(BadgeIconView target, View source) {
    // Throws an exception naming field 'iconView' if no child has that ID or if the child is not
    // an ImageView.
    target.iconView = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'iconView'"), R.id.icon, "field 'iconView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
