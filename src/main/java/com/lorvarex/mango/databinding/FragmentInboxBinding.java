/*
 * Abstract binding for the inbox layout, whose tab strip and MangoViewPager the subclass locates.
 * The constructor passes the binding component, root and local field count to ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.ui.MangoViewPager;

public abstract class FragmentInboxBinding extends ViewDataBinding {

  public FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, MangoViewPager inboxViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
