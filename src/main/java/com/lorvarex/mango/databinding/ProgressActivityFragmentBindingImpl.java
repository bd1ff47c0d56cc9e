/*
 * Locates the tab strip and the pager in the progress activity layout and passes them to the base
 * constructor. The root layout is the only view kept in this class and the only one whose tag is
 * cleared. setVariable accepts ids 2 and 9, casting the value to the fragment or view model type,
 * and reports it as set without storing it.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Nothing is bound to variables here: executeBindings() only clears the flags, so setting
 * either variable changes no view.
 */
public class ProgressActivityFragmentBindingImpl extends ProgressActivityFragmentBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id 2131297606 goes to slot 1 and the one with 2131297270 to slot 2; slot 0
        // holds the root.
        sViewsWithIds.put(2131297606, 1);
        sViewsWithIds.put(2131297270, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProgressActivityFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indices 0 to 2, match the root and the two views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ProgressActivityFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first as the pager container and slot 1 second as tabs, matching the
        // base constructor's order.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class ever sets, and nothing besides hasPendingBindings() reads it.
                mDirtyFlags = 0x4L;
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
        if (2 == variableId) {
            // The cast throws ClassCastException on a wrong type before true is returned.
            com.lorvarex.features.progress.ui.fragments.ProgressActivityFragment fragment = (com.lorvarex.features.progress.ui.fragments.ProgressActivityFragment) variable;
        }
        else if (9 == variableId) {
            com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel viewModel = (com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel) variable;
        }
        else {
            // Ids other than 2 and 9 return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clearing the flags is all a pass does, so hasPendingBindings turns false after
                // the first pass.
                mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
