/*
 * Applies BannerService's @BindInt field by reading android's config_shortAnimTime integer into
 * animationTime. unbind has nothing to release, because only a resource value is copied.
 */
package com.lorvarex.notifications;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class BannerService_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public BannerService_ViewBinding(BannerService target, View source) {
    // The view-based constructor delegates through the view's context.
    this(target, source.getContext());
  }

  @UiThread
  public BannerService_ViewBinding(BannerService target, Context context) {
    Resources res = context.getResources();
    target.animationTime = res.getInteger(android.R.integer.config_shortAnimTime);
  }

  @Override
  public void unbind() {
  }
}
