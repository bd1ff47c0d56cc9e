/*
 * Abstract base for the upcoming-progress layout binding: it holds only the bindable fragment,
 * which the implementing class reads to find the list adapter.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.progress.ui.fragments.UpcomingProgressFragment;

public abstract class FragmentUpcomingProgressBinding extends ViewDataBinding {
  @Bindable
  public UpcomingProgressFragment mFragment;

  public FragmentUpcomingProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
