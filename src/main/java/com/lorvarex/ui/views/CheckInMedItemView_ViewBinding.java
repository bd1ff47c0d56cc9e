/*
 * Binds CheckInMedItemView's medIcon, nameView and overflowMenu to child views of the source by
 * numeric ID. The one-argument constructor uses the target as the source.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckInMedItemView_ViewBinding implements Unbinder {
  @UiThread
  public CheckInMedItemView_ViewBinding(CheckInMedItemView target) {
    this(target, target);
  }

  @UiThread
  public CheckInMedItemView_ViewBinding(CheckInMedItemView target, View source) {
    // A missing ID or a view of the wrong class throws, with the field name in the message. The
    // lookups after it are then skipped, leaving their fields unset.
    target.medIcon = Utils.castView(Utils.findRequiredView(source, 2131297116, "field 'medIcon'"), 2131297116, "field 'medIcon'", IconView.class);
    target.nameView = Utils.castView(Utils.findRequiredView(source, 2131297122, "field 'nameView'"), 2131297122, "field 'nameView'", TextView.class);
    target.overflowMenu = Utils.castView(Utils.findRequiredView(source, 2131297266, "field 'overflowMenu'"), 2131297266, "field 'overflowMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
