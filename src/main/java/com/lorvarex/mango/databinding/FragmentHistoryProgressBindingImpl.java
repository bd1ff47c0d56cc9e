/*
 * Binds the progress-history layout, whose only bound view is the root RecyclerView, to the view
 * model's history adapter. setVariable and invalidateAll each set a dirty bit and request a
 * rebind. executeBindings then takes the bits and clears them under the lock, and pushes the
 * adapter through CustomBindingsKt.setRecyclerAdapter.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.databinding.CustomBindingsKt;
import com.lorvarex.features.progress.ui.adapters.ProgressHistoryAdapter;
import com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel;

public class FragmentHistoryProgressBindingImpl extends FragmentHistoryProgressBinding  {

    public FragmentHistoryProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one slot, so bindings[0] is the root view itself, which the
        // superclass keeps as historyList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentHistoryProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        this.historyList.setTag(null);
        root.setTag(2131296639, this);
        // This marks the binding fully dirty, so the first pass sets the adapter even if no view
        // model is ever given.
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
        // 8 is the id of the view model variable
        if (8 == variableId) {
            this.mViewModel = (ProgressActivityViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits inside the lock keeps them for the next pass: a setVariable that
            // lands after the snapshot leaves its bit set instead of being lost.
            mDirtyFlags = 0;
        }
        ProgressActivityViewModel viewModel = mViewModel;
        ProgressHistoryAdapter viewModelHistoryAdapter = null;

        // 0x3 covers a new view model (0x1) and invalidateAll (0x2). For example, after
        // setVariable alone the bits are 0x1, and 0x1 & 0x3 is non-zero, so the adapter is read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                viewModelHistoryAdapter = viewModel.getHistoryAdapter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CustomBindingsKt.setRecyclerAdapter(this.historyList, viewModelHistoryAdapter);
        }
    }
    /**
     * Every bit starts set, so hasPendingBindings reports true until the first executeBindings.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
