/*
 * Abstract base binding for the inbox card layout. It exposes the included icon-card binding and
 * the title text view, and holds the CardSimpleItem variable that the subclass binds.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardSimpleItem;

public abstract class ViewCardTemplateInboxBinding extends ViewDataBinding {
  @NonNull
  public final ViewInboxIconCardBinding itemIconCard;

  @NonNull
  public final TextView titleText;

  @Bindable
  public CardSimpleItem mItem;

  /**
   * The subclass must pass views in this order; the two Guideline arguments share a type, so
   * swapping them would not be caught by the compiler.
   */
  public ViewCardTemplateInboxBinding(Object bindingComponent, View root, int localFieldCount,
      Guideline end, Guideline start, ViewInboxIconCardBinding itemIconCard, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.itemIconCard = itemIconCard;
    this.titleText = titleText;
  }
}
