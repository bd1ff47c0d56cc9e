/*
 * Binds ConfirmOrderDialogFragment's views after its layout is inflated: stores the list
 * RecyclerView and the all_ordered Button in the target's fields, and sends clicks on all_ordered
 * and none_ordered to the target's two handlers through debouncing listeners. A missing view or
 * one of the wrong type throws during construction.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class ConfirmOrderDialogFragment_ViewBinding implements Unbinder {
  @UiThread
  public ConfirmOrderDialogFragment_ViewBinding(ConfirmOrderDialogFragment target, View source) {
    target.listView = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'listView'"), R.id.list, "field 'listView'", RecyclerView.class);
    View view;
    // The all_ordered view both fills the button field and gets a listener; the description string
    // names both so a lookup failure reports each use.
    view = Utils.findRequiredView(source, R.id.all_ordered, "field 'allOrderedButton' and method 'onClickAllOrdered'");
    target.allOrderedButton = Utils.castView(view, R.id.all_ordered, "field 'allOrderedButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllOrdered();
      }
    });
    // none_ordered only gets a listener and is not kept in any field.
    view = Utils.findRequiredView(source, R.id.none_ordered, "method 'onClickNoneOrdered'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoneOrdered();
      }
    });
  }

  /**
   * Leaves the target's fields and listeners in place.
   */
  @Override
  public void unbind() {
  }
}
