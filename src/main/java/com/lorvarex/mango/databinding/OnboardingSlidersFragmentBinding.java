/*
 * Abstract base for the onboarding slider layout binding: it keeps the complete and skip buttons
 * and the bindable fragment, while the viewpager view passed to the constructor is not stored.
 * OnboardingSlidersFragmentBindingImpl sets these buttons' visibility and click listeners.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.onboardingsliders.OnboardingSlidersFragment;

public abstract class OnboardingSlidersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button completeButton;

  @NonNull
  public final Button skipButton;

  @Bindable
  public OnboardingSlidersFragment mFragment;

  public OnboardingSlidersFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull Button completeButton, @NonNull Button skipButton,
      @NonNull View viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeButton = completeButton;
    this.skipButton = skipButton;
  }
}
