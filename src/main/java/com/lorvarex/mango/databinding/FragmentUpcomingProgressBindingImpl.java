/*
 * Keeps the root RecyclerView's adapter in step with the fragment's upcoming adapter. setVariable
 * stores the fragment and marks it dirty, and requestRebind schedules executeBindings.
 * executeBindings takes and clears the flags under the lock, reads the adapter from the fragment
 * and passes it to setRecyclerAdapter. No observable is registered, so an adapter the fragment
 * returns later is picked up only after another setVariable or invalidateAll.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the root RecyclerView to the fragment's upcomingAdapter. Bit 0x1 records a new fragment,
 * 0x2 a full rebind from invalidateAll().
 */
public class FragmentUpcomingProgressBindingImpl extends FragmentUpcomingProgressBinding  {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mboundView0;

    public FragmentUpcomingProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has one slot, and slot 0 is the root RecyclerView itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentUpcomingProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296639, this);
        // Runs last so mboundView0 is assigned before executeBindings() can read it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id changes no state and returns false.
        if (2 == variableId) {
            this.mFragment = (com.lorvarex.features.progress.ui.fragments.UpcomingProgressFragment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is ever registered, so there is no change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setVariable that lands during a pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvarex.features.progress.ui.fragments.UpcomingProgressFragment fragment = mFragment;
        com.lorvarex.features.progress.ui.adapters.UpcomingAdapter androidxDatabindingViewDataBindingSafeUnboxFragmentUpcomingAdapter = null;

        // Both bits lead to the same work; with a null fragment the adapter stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (fragment != null) {
                    // read fragment.upcomingAdapter
                    androidxDatabindingViewDataBindingSafeUnboxFragmentUpcomingAdapter = fragment.getUpcomingAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on the same mask as the read, so a null fragment hands a null adapter to the
            // RecyclerView rather than skipping the call.
            com.lorvarex.databinding.CustomBindingsKt.setRecyclerAdapter(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxFragmentUpcomingAdapter);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
