/*
 * Declares the binding for a schedule entry row, holding its title and date-time TextViews and a
 * bindable ScheduleDetail for a subclass to render.
 */
package com.lorvarex.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.lorvarex.features.progress.models.ScheduleDetail;

public abstract class ViewItemScheduleDateItemBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView dateTimeView;

    @Bindable
    public ScheduleDetail detail;

    /**
     * Keeps both views in final fields and passes the local field count to ViewDataBinding
     * unchanged.
     */
    public ViewItemScheduleDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView, android.widget.TextView dateTimeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dateTimeView = dateTimeView;
    }

    /**
     * Inflates the schedule entry layout with the default binding component, attaching it to root
     * only when attachToRoot is true.
     */
    @NonNull
    public static ViewItemScheduleDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<ViewItemScheduleDateItemBinding>inflateInternal(inflater, com.lorvarex.mango.R.layout.view_item_schedule_date_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
