/*
 * Abstract binding for the inbox OTC detail layout. It receives two text views, a footer button
 * row, two footer line views and a status text, and passes the binding component, root and count
 * to ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentInboxOtcDetailBinding extends ViewDataBinding {

  public FragmentInboxOtcDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateText, TextView detailText, LinearLayout footerButtons,
      View footerTopLine, View footerBottomLine, TextView selectedStatus) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
