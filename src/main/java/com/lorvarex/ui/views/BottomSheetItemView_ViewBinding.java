/*
 * Binds BottomSheetItemView's content field to the TextView under R.id.content in the source view.
 * The one-argument constructor uses the target itself as the source.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class BottomSheetItemView_ViewBinding implements Unbinder {
  @UiThread
  public BottomSheetItemView_ViewBinding(BottomSheetItemView target) {
    this(target, target);
  }

  @UiThread
  public BottomSheetItemView_ViewBinding(BottomSheetItemView target, View source) {
    // An absent ID or a non-TextView at that ID throws an exception naming field 'content'.
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
