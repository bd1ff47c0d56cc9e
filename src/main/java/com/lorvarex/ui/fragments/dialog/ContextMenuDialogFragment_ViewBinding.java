/*
 * Stores the ViewGroup with id layout into target.layout; unbind releases nothing.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class ContextMenuDialogFragment_ViewBinding implements Unbinder {
  @UiThread
  public ContextMenuDialogFragment_ViewBinding(ContextMenuDialogFragment target, View source) {
    target.layout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
