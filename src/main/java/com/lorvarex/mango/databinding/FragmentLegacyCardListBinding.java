/*
 * Abstract binding for the legacy card list layout. It keeps the ScrollView in a public field
 * after handing the binding component, root and local field count to ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLegacyCardListBinding extends ViewDataBinding {

  @NonNull
  public final ScrollView scrollView;

  public FragmentLegacyCardListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardListView, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
  }
}
