/*
 * Abstract binding for the options onboarding screen. It exposes the back button, the next button
 * and the description text, and holds two bindable variables: an OptionsOnboardFragment and a
 * CouchUserProfileViewModel. A subclass fills them through setVariable; both stay null until then.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.flows.OptionsOnboardFragment;
import com.lorvarex.viewmodels.CouchUserProfileViewModel;

public abstract class FragmentOptionsOnboardBinding extends ViewDataBinding {

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  public OptionsOnboardFragment mOnboardFragment;

  @Bindable
  public CouchUserProfileViewModel mProfileViewModel;

  public FragmentOptionsOnboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, Button completedButton, TextView onboardSubtitle,
      TextView onboardTitle, TextView onboardDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    // Field and parameter names differ: nextButton takes completedButton, and descriptionText
    // takes onboardDescription.
    this.nextButton = completedButton;
    this.descriptionText = onboardDescription;
  }
}
