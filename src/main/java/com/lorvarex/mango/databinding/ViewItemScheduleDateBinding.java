/*
 * Declares the binding for a schedule date row: it holds the row's date TextView and a bindable
 * dateText string that a subclass writes into that view.
 */
package com.lorvarex.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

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

    /**
     * Inflates the schedule date layout through the default binding component and returns its
     * binding; attachToRoot decides whether the view is added to root.
     */
    @NonNull
    public static ViewItemScheduleDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<ViewItemScheduleDateBinding>inflateInternal(inflater, com.lorvarex.mango.R.layout.view_item_schedule_date, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
