/*
 * Loads DotsLayoutView's plain and highlighted dot drawables from resources through a Context. The
 * view constructor and the View-source constructor both take the context from the view they are
 * given.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

public class DotsLayoutView_ViewBinding implements Unbinder {
  @UiThread
  public DotsLayoutView_ViewBinding(DotsLayoutView view) {
    this(view, view.getContext());
  }

  @Deprecated
  @UiThread
  public DotsLayoutView_ViewBinding(DotsLayoutView target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public DotsLayoutView_ViewBinding(DotsLayoutView target, Context context) {
    // ContextCompat.getDrawable resolves each resource ID against the given context and its theme.
    target.dotDrawable = ContextCompat.getDrawable(context, 2131231071);
    target.dotHiglightedDrawable = ContextCompat.getDrawable(context, 2131231070);
  }

  @Override
  public void unbind() {
  }
}
