/*
 * Declares the abstract binding for a header card with an item and up to two buttons. It exposes
 * the primary and secondary buttons, a container frame, the included left-image binding and the
 * title, and holds the bindable CardHeaderItem.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardHeaderItem;

public abstract class ViewCardTemplateHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewItemCardLeftImageBinding leftImage;

  @NonNull
  public final TextView title;

  /**
   * Filled by the implementation's setVariable with variable id 6.
   */
  @Bindable
  public CardHeaderItem mItem;

  /**
   * The button parameters are renamed on storage: primaryActionBtn becomes primaryButton and
   * secondaryActionBtn becomes secondaryButton.
   */
  public ViewCardTemplateHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout content, Button primaryActionBtn, Button secondaryActionBtn,
      FrameLayout container, ViewItemCardLeftImageBinding leftImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryActionBtn;
    this.secondaryButton = secondaryActionBtn;
    this.container = container;
    this.leftImage = leftImage;
    this.title = title;
  }
}
