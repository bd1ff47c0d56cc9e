/*
 * Holds a treatment overview status tracker card's list and status text along with the bound
 * CardStatusTracker. The constructor passes binding state to ViewDataBinding and keeps the two
 * views for the subclass that binds data to them.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.features.home.domain.CardStatusTracker;

public abstract class ViewCardTreatmentOverviewStatusTrackerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView trackerList;

    @NonNull
    public final TextView statusText;

    @Bindable
    public CardStatusTracker mStatusTracker;

    public ViewCardTreatmentOverviewStatusTrackerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout dummyAnchor, RecyclerView trackerList, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trackerList = trackerList;
        this.statusText = statusText;
    }

}
