/*
 * Wires the inbox list layout into a binding with no data-driven views. The constructor finds the
 * root LinearLayout, the RecyclerView and the noInboxAlerts text. executeBindings only resets the
 * dirty bits. Because setVariable stores nothing for the TodayViewModel id, construction and
 * invalidateAll are the only sources of a pending rebind.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.features.home.viewmodels.TodayViewModel;

public class FragmentInboxListBindingImpl extends FragmentInboxListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297160, 1);
        sViewsWithIds.put(2131297828, 2);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentInboxListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 3 sizes the array for the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentInboxListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // The cast throws ClassCastException for a non-null object of the wrong type; null is
            // fine. Either way the value is dropped and no rebind is requested.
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
            // With nothing to bind, resetting the bits is the whole pass.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
