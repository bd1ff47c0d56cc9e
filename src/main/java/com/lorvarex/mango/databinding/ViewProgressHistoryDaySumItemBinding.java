/*
 * Declares the binding for a history day-summary row: two TextViews for summary and detail, plus a
 * bindable DaySummary that a subclass writes into them.
 */
package com.lorvarex.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.lorvarex.struct.DaySummary;

public abstract class ViewProgressHistoryDaySumItemBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final android.widget.TextView summaryTextView;
    @NonNull
    public final android.widget.TextView detailTextView;

    @Bindable
    public DaySummary summary;

    /**
     * Stores both views; _localFieldCount tells ViewDataBinding how many observables a subclass
     * may register.
     */
    public ViewProgressHistoryDaySumItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView summaryTextView, android.widget.TextView detailTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryTextView = summaryTextView;
        this.detailTextView = detailTextView;
    }

    /**
     * Inflates the day summary layout with the default binding component, using root as the parent
     * and attaching to it only if attachToRoot is true.
     */
    @NonNull
    public static ViewProgressHistoryDaySumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<ViewProgressHistoryDaySumItemBinding>inflateInternal(inflater, com.lorvarex.mango.R.layout.view_progress_history_day_sum_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
