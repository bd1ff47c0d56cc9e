/*
 * Abstract binding for the inbox list layout, with a RecyclerView and the noInboxAlerts TextView.
 * The constructor passes the binding component, root and local field count to ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentInboxListBinding extends ViewDataBinding {

  public FragmentInboxListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView inboxRecycler, TextView noInboxAlerts) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
