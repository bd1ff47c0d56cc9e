/*
 * Abstract base for the progress activity layout binding; it takes the pager and tab views in its
 * constructor but keeps neither as a field.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ProgressActivityFragmentBinding extends ViewDataBinding {
  public ProgressActivityFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 container, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
