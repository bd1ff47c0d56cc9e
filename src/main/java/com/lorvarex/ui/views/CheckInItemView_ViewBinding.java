/*
 * Fills CheckInItemView's four view fields from the source view by numeric ID, using the target as
 * the default source. iconLayout must be an IconView, overflowMenu an ImageView, and the other two
 * TextViews.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckInItemView_ViewBinding implements Unbinder {
  @UiThread
  public CheckInItemView_ViewBinding(CheckInItemView target) {
    this(target, target);
  }

  @UiThread
  public CheckInItemView_ViewBinding(CheckInItemView target, View source) {
    // findRequiredView throws when an ID is absent, and castView throws when the found view has
    // another type. Both messages carry the field-name string passed here.
    target.iconLayout = Utils.castView(Utils.findRequiredView(source, 2131297383, "field 'iconLayout'"), 2131297383, "field 'iconLayout'", IconView.class);
    target.recipientName = Utils.castView(Utils.findRequiredView(source, 2131297386, "field 'recipientName'"), 2131297386, "field 'recipientName'", TextView.class);
    target.remainingCheckIns = Utils.castView(Utils.findRequiredView(source, 2131296549, "field 'remainingCheckIns'"), 2131296549, "field 'remainingCheckIns'", TextView.class);
    target.overflowMenu = Utils.castView(Utils.findRequiredView(source, 2131297266, "field 'overflowMenu'"), 2131297266, "field 'overflowMenu'", ImageView.class);
  }

  /**
   * Nothing is cleared; all four fields stay assigned after unbinding.
   */
  @Override
  public void unbind() {
  }
}
