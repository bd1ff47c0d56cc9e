/*
 * Attaches a binding to a rate-us card layout whose root is a RateUsCardView. No data is bound, so
 * executeBindings only clears the dirty bit that invalidateAll sets. It finds two child views by
 * id and tags the root with this binding.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.stetho.R;
import com.lorvarex.ui.views.cards.RateUsCardView;

public class ViewCardTemplateRateUsBindingImpl extends ViewCardTemplateRateUsBinding {

    /**
     * Two child views are found by id and placed at bindings slots 1 and 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    @NonNull
    public final RateUsCardView mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296514, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    public ViewCardTemplateRateUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root card view, 1 close view, 2 message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewCardTemplateRateUsBindingImpl(DataBindingComponent bindingComponent, View

            root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (RateUsCardView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(2131296639, this);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a pending pass, which does nothing but clear it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Any variable id is reported as set, though nothing is stored and no rebind is requested.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the bit; no view is changed.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
