/*
 * Declares the abstract binding for a header card that lists items. It exposes the item list,
 * header text and footer text, and holds the bindable CardHeaderItems.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.features.home.domain.CardHeaderItems;

public abstract class ViewCardTemplateHeaderItemsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView footer;

  /**
   * Filled by the implementation's setVariable, which marks bit 0x1 dirty.
   */
  @Bindable
  public CardHeaderItems mItems;

  /**
   * headerText is stored as header. _localFieldCount goes to ViewDataBinding as the number of
   * observable slots.
   */
  public ViewCardTemplateHeaderItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View content, ConstraintLayout greenLine, RecyclerView itemsList,
      TextView headerText, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsList = itemsList;
    this.header = headerText;
    this.footer = footer;
  }
}
