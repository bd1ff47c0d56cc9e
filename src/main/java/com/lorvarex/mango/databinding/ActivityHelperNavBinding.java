/*
 * Base binding for the helper navigation layout: it keeps the toolbar and overlay views and the
 * bindable NavHelperActivity, and ActivityHelperNavBindingImpl fills them from its mapped view
 * array and updates them.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.ui.activities.NavHelperActivity;

public abstract class ActivityHelperNavBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View overlay;

    @Bindable
    public NavHelperActivity mActivity;

    /**
     * Arguments are positional and must match the Impl call, which passes bindings[6], [5], [1]
     * and [4] in that order; only the toolbar and overlay become fields.
     */
    public ActivityHelperNavBinding(Object _bindingComponent, View _root, int _localFieldCount,

            FrameLayout fragment, CoordinatorLayout coordinator, Toolbar toolbar, View overlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.overlay = overlay;
    }

}
