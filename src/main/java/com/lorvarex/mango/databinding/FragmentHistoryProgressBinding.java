/*
 * Abstract binding for the progress-history layout. It keeps the history RecyclerView and a
 * bindable ProgressActivityViewModel, which the subclass reads when it sets the list's adapter.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel;

public abstract class FragmentHistoryProgressBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView historyList;

  /**
   * This stays null until setVariable assigns it, and a null view model binds a null adapter.
   */
  @Bindable
  public ProgressActivityViewModel mViewModel;

  public FragmentHistoryProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView historyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyList = historyList;
  }
}
