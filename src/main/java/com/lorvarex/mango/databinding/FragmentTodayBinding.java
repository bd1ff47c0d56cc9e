/*
 * Declares the base binding for the today screen, keeping the ViewCardBannerGreetingsBinding of
 * the included greetings banner and a bindable TodayViewModel that FragmentTodayBindingImpl passes
 * on to that banner.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTodayBinding extends ViewDataBinding {

    @NonNull
    public final com.lorvarex.mango.databinding.ViewCardBannerGreetingsBinding bannerGreetingsBinding;
    // variables
    @Bindable
    public com.lorvarex.features.home.viewmodels.TodayViewModel viewModel;

    public FragmentTodayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lorvarex.mango.databinding.ViewCardBannerGreetingsBinding bannerGreetingsBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerGreetingsBinding = bannerGreetingsBinding;
    }
}
