/*
 * Binds SelectAvatarView's grid and its cancel and submit buttons to views in its layout by id,
 * checking each one against its field's type. Unlike the item-row binding, it attaches no click
 * listeners; SelectAvatarView sets its own in onFinishInflate.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class SelectAvatarView_ViewBinding implements Unbinder {
  @UiThread
  public SelectAvatarView_ViewBinding(SelectAvatarView target) {
    this(target, target);
  }

  @UiThread
  public SelectAvatarView_ViewBinding(SelectAvatarView target, View source) {
    target.gridView = Utils.castView(Utils.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'", RecyclerView.class);
    target.cancelButton = Utils.castView(Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'"), R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.submitButton = Utils.castView(Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton'"), R.id.submitButton, "field 'submitButton'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
