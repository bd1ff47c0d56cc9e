/*
 * Fills InboxTabIconView's name, icon and badge fields from a source view, by default the target
 * itself, looking up each id and casting it to TextView or ImageView.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

/**
 * Name and alert ids come from com.lorvarex.R, icon from the imported library R. All three are
 * required, or binding throws.
 */
public class InboxTabIconView_ViewBinding implements Unbinder {
  @UiThread
  public InboxTabIconView_ViewBinding(InboxTabIconView target) {
    this(target, target);
  }

  @UiThread
  public InboxTabIconView_ViewBinding(InboxTabIconView target, View source) {
    // The fields are assigned in order, so if a later lookup throws, the fields set before it are
    // already assigned on the target.
    target.nameView = Utils.castView(Utils.findRequiredView(source, com.lorvarex.R.id.name, "field 'nameView'"), com.lorvarex.R.id.name, "field 'nameView'", TextView.class);
    target.iconView = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'iconView'"), R.id.icon, "field 'iconView'", ImageView.class);
    target.badgeView = Utils.castView(Utils.findRequiredView(source, com.lorvarex.R.id.alert, "field 'badgeView'"), com.lorvarex.R.id.alert, "field 'badgeView'", TextView.class);
  }

  @Override
  public void unbind() {}
}
