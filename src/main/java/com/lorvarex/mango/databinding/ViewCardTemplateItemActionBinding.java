/*
 * Abstract base binding for the item-and-action card layout. It keeps the action button and the
 * included left-image card binding as public fields, and holds the CardSimpleItem variable for its
 * subclass to bind.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardSimpleItem;

public abstract class ViewCardTemplateItemActionBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ViewItemCardLeftImageBinding itemIconCard;

  @Bindable
  public CardSimpleItem mItem;

  /**
   * The subclass must pass views in this parameter order; the include arrives as its binding
   * object rather than as a view.
   */
  public ViewCardTemplateItemActionBinding(Object bindingComponent, View root,
      int localFieldCount, Button actionButton, ImageView start,
      ViewItemCardLeftImageBinding itemIconCard) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.itemIconCard = itemIconCard;
  }
}
