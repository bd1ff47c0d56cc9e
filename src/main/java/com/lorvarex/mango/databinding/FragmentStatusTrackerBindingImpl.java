/*
 * Binds the status tracker layout without any binding expressions: it maps the four child views by
 * id, accepts a HubViewModel under variable id 8 without storing it, observes nothing, and its
 * executeBindings only clears the dirty flags.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentStatusTrackerBindingImpl extends FragmentStatusTrackerBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All four child views are found by view id into slots 1 to 4 of the five-slot bindings
        // array; slot 0 holds the ConstraintLayout kept as mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorvarex.mango.R.id.hub_greeting, 1);
        sViewsWithIds.put(com.lorvarex.mango.R.id.cta, 2);
        sViewsWithIds.put(com.lorvarex.mango.R.id.cta_next, 3);
        sViewsWithIds.put(com.lorvarex.mango.R.id.status_timeline, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStatusTrackerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentStatusTrackerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observables are registered, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.lorvarex.mango.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a pending pass, which only clears the flags, so hasPendingBindings
                // turns false again once it runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for id 8 without setting any dirty bit or requesting a rebind; any other id
        // returns false.
        if (8 == variableId) {
            // the view model is accepted but nothing in this layout binds to it
            com.lorvarex.viewmodels.hub.HubViewModel viewModel = (com.lorvarex.viewmodels.hub.HubViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
