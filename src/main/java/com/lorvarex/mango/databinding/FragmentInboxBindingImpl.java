/*
 * Wires the inbox layout into a binding that has no data-driven views. The constructor locates the
 * root RelativeLayout, the tab strip and the view pager, and each executeBindings pass just clears
 * the dirty bits. setVariable takes the TodayViewModel id without keeping it, so only construction
 * and invalidateAll ever mark this binding dirty.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.features.home.viewmodels.TodayViewModel;
import com.lorvarex.ui.MangoViewPager;

public class FragmentInboxBindingImpl extends FragmentInboxBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297603, 1);
        sViewsWithIds.put(2131297791, 2);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public FragmentInboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 for the root, and 1 and 2 for the tab strip and view pager from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentInboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
            , (MangoViewPager) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(2131296639, this);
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
        // the view model is accepted but not bound to any view
        if (8 == variableId) {
            // The cast still runs, so a non-null object of another type throws ClassCastException.
            // Null passes, and no field or dirty bit changes.
            TodayViewModel viewModel = (TodayViewModel) variable;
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
            // Clearing the bits is all a pass does, which makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
