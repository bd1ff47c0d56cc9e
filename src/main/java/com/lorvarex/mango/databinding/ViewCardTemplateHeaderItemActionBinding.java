/*
 * Declares the abstract binding for a header card with an action. It exposes the button, icon,
 * included left-image binding and title views, and holds the bindable CardHeaderAction that the
 * implementation renders.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardHeaderAction;

public abstract class ViewCardTemplateHeaderItemActionBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ViewItemCardLeftImageBinding leftImage;

  @NonNull
  public final TextView title;

  /**
   * Filled by the implementation's setVariable, which also marks the binding dirty so that the
   * next executeBindings pass reads it.
   */
  @Bindable
  public CardHeaderAction mAction;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable slots the
   * binding tracks.
   */
  public ViewCardTemplateHeaderItemActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View content, Button button, ImageView icon, ConstraintLayout greenLine,
      ViewItemCardLeftImageBinding leftImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.leftImage = leftImage;
    this.title = title;
  }
}
