/*
 * Abstract base binding for the image-and-action card layout. It keeps the action button, both
 * images and the text view as public fields, and holds the CardHeaderAction variable that the
 * subclass reads when binding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardHeaderAction;

public abstract class ViewCardTemplateImageActionBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView startImage;

  @Bindable
  public CardHeaderAction mAction;

  /**
   * The subclass passes views in this exact parameter order; swapping two arguments of the same
   * type would bind the wrong view with no compile error.
   */
  public ViewCardTemplateImageActionBinding(Object bindingComponent, View root,
      int localFieldCount, Button actionButton, Guideline end, Guideline start, ImageView endImage,
      ImageView startImage, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.endImage = endImage;
    this.titleText = titleText;
    this.startImage = startImage;
  }
}
