/*
 * Base binding for the demo menu layout: it exposes three buttons, a progress bar and a
 * description text view, and holds the menu view model and the menu fragment as bindable
 * variables.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.demo.ui.DemoMenuFragment;
import com.lorvarex.features.demo.viewmodels.DemoMenuViewModel;

public abstract class FragmentDemoMenuBinding extends ViewDataBinding {

    @NonNull
    public final Button btReset;

    @NonNull
    public final Button btSecondaryAction;

    @NonNull
    public final Button btStart;

    @NonNull
    public final ProgressBar pbLoadingSpinner;

    @NonNull
    public final TextView tvDemoDescription;

    @Bindable
    public DemoMenuViewModel menuViewModel;

    @Bindable
    public DemoMenuFragment menuFragment;

    /**
     * Buttons are positional: firstButton is stored as btReset, secondButton as btSecondaryAction
     * and thirdButton as btStart, so changing the argument order changes which view each field
     * refers to.
     */
    public FragmentDemoMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button firstButton, Button secondButton, Button thirdButton, ImageView icon,
            ProgressBar progressBar, TextView textTitle, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btReset = firstButton;
        this.btSecondaryAction = secondButton;
        this.btStart = thirdButton;
        this.pbLoadingSpinner = progressBar;
        // The tvDemoDescription field holds the textTitle argument. The icon and textView arguments are not
        // stored.
        this.tvDemoDescription = textTitle;
    }

}
