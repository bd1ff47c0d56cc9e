/*
 * Base binding for the home layout: it keeps the two action buttons, the call container, root
 * layout, bottom navigation, toolbar and overlay, plus the bindable HomeActivity that
 * ActivityHomeBindingImpl reads when it updates these views.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvarex.features.home.ui.activities.HomeActivity;

public abstract class ActivityHomeBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonPrimary;

    @NonNull
    public final Button buttonSecondary;

    @NonNull
    public final LinearLayout containerCallTodoctor;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View overlay;

    @Bindable
    public HomeActivity mActivity;

    /**
     * Arguments are positional and must match the Impl call, which passes bindings[6], [5], [10],
     * [4], [0], [7], [9], [1] and [8] in that order; the navigation argument is stored as
     * bottomNavigation.
     */
    public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,

            Button buttonPrimary, Button buttonSecondary, FrameLayout fragment,
            LinearLayout containerCallTodoctor, ConstraintLayout rootLayout,
            BottomNavigationView navigation, CoordinatorLayout coordinator, Toolbar toolbar,
            View overlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.containerCallTodoctor = containerCallTodoctor;
        this.rootLayout = rootLayout;
        this.bottomNavigation = navigation;
        this.toolbar = toolbar;
        this.overlay = overlay;
    }

}
