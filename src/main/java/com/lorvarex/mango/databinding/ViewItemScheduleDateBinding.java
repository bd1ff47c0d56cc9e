package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

/**
 * Holds the single date label that the bindable dateText is shown in.
 */
public abstract class ViewItemScheduleDateBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final android.widget.TextView dateView;

    @Bindable
    public String dateText;

    public ViewItemScheduleDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dateView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateView = dateView;
    }
}
