/*
 * Stores the RecyclerView with id gridView into the fragment, failing with IllegalStateException
 * if it is absent or has another type.
 */
package com.lorvarex.ui.fragments.caregiver;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class SelectAvatarFragment_ViewBinding implements Unbinder {
  @UiThread
  public SelectAvatarFragment_ViewBinding(SelectAvatarFragment target, View source) {
    target.gridView = Utils.castView(Utils.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'", RecyclerView.class);
  }

  /**
   * Nothing is released here; gridView stays set on the fragment.
   */
  @Override
  public void unbind() {
  }
}
