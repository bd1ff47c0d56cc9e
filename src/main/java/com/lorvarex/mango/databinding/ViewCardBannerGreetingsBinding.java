/*
 * Abstract base for the greeting banner card binding. It keeps the greeting and banner text views
 * and the bindable view model, and leaves setViewModel abstract so the implementation decides how
 * a new model is stored and how the rebind is triggered.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.viewmodels.TodayViewModel;

public abstract class ViewCardBannerGreetingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView greetingText;

  @NonNull
  public final TextView bannerText;

  @Bindable
  public TodayViewModel mViewModel;

  public ViewCardBannerGreetingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView greetingText, @NonNull TextView bannerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.greetingText = greetingText;
    this.bannerText = bannerText;
  }

  public abstract void setViewModel(@Nullable TodayViewModel viewModel);
}
