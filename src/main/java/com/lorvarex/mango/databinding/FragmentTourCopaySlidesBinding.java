/*
 * Declares the base binding for the copay tour slides, keeping the action button as a field and a
 * bindable TourCopaySlidesFragment; the included tour page arrives as a plain View and is not
 * kept.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTourCopaySlidesBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    // variables
    @Bindable
    public com.lorvarex.features.flows.TourCopaySlidesFragment mFragment;

    public FragmentTourCopaySlidesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , View inclTourPageCopay
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
