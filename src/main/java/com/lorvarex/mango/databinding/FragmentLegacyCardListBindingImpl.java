/*
 * Wires the legacy card list layout into a binding that binds no data. The root ScrollView doubles
 * as the scrollView field, and the card list LinearLayout is found through sViewsWithIds. After
 * construction marks the binding dirty, executeBindings clears the bits and does nothing else.
 * setVariable takes the LegacyCardsViewModel id but keeps nothing.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lorvarex.features.home.viewmodels.LegacyCardsViewModel;

public class FragmentLegacyCardListBindingImpl extends FragmentLegacyCardListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The one entry puts the card list in slot 1; the ScrollView root fills slot 0.
        sViewsWithIds.put(2131296515, 1);
    }

    public FragmentLegacyCardListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root ScrollView and the card list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentLegacyCardListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ScrollView) bindings[0]
            );
        // The ScrollView is both the root and a superclass field, so its tag is cleared through
        // that field.
        this.scrollView.setTag(null);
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
            // A non-null argument of another type throws ClassCastException here. Otherwise the
            // value is dropped with no rebind.
            LegacyCardsViewModel viewModel = (LegacyCardsViewModel) variable;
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
            // Resetting the bits is all this binding has to do.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
