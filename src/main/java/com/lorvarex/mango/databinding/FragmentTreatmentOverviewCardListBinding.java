/*
 * Declares the base binding for the treatment overview card list, exposing its RecyclerView and a
 * bindable TreatmentOverviewCardListViewModel; the constructor stores the list and passes the rest
 * to ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTreatmentOverviewCardListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView cardsRecyclerView;
    // variables
    @Bindable
    public com.lorvarex.features.home.viewmodels.TreatmentOverviewCardListViewModel mViewModel;

    public FragmentTreatmentOverviewCardListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView cardsRecyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardsRecyclerView = cardsRecyclerView;
    }
}
