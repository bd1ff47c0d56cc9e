/*
 * Declares the base binding for the today progress screen: it keeps the ProgressBarView and
 * RecyclerView as fields and holds two bindable variables, a ProgressActivityViewModel and a
 * TodayProgressFragment.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTodayProgressBinding extends ViewDataBinding {

    @NonNull
    public final com.lorvarex.ui.views.ProgressBarView progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Bindable
    public com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel mProgressViewModel;
    @Bindable
    public com.lorvarex.features.progress.ui.fragments.TodayProgressFragment mProgressFragment;

    /**
     * The preferences layout and settings link are received but not kept; only progressBar and
     * recyclerView become fields.
     */
    public FragmentTodayProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lorvarex.ui.views.ProgressBarView progressBar
        , androidx.constraintlayout.widget.ConstraintLayout progressGoToPreferencesLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , TextView settingsLink
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
