/*
 * Abstract base for the user profile layout binding: of the five views passed to the constructor,
 * only profileLayout is kept as a field, and the rest are not stored.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout profileLayout;

  public FragmentUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View divider, @NonNull View ethnicity, @NonNull LinearLayout profileLayout,
      @NonNull View race, @NonNull View sex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileLayout = profileLayout;
  }
}
