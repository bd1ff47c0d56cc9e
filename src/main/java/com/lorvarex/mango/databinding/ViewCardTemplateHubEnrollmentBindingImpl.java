/*
 * Binds the hub enrollment card layout, rooted at a HubEnrollmentCardView. Construction maps the
 * tree into four slots, passes the image container, intro image and description view to the base
 * constructor, tags the root and requests a first pass. After that, the binding only tracks one
 * dirty bit, because the layout binds no data.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lorvarex.ui.views.cards.HubEnrollmentCardView;

public class ViewCardTemplateHubEnrollmentBindingImpl extends ViewCardTemplateHubEnrollmentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three ids fill slots 1 to 3 in the order the constructor casts them; slot 0 is the root,
        // hence the array size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296615, 1);
        sViewsWithIds.put(2131296925, 2);
        sViewsWithIds.put(2131297158, 3);
    }
    // views
    @NonNull
    public final HubEnrollmentCardView mboundView0;
    /**
     * -1 marks the fresh binding as pending; executeBindings() resets it to 0 and invalidateAll()
     * sets 0x1.
     */
    public long mDirtyFlags = -1;

    public ViewCardTemplateHubEnrollmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ViewCardTemplateHubEnrollmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (HubEnrollmentCardView) bindings[0];
        this.mboundView0.setTag(null);
        // Keeps this binding on the root under a fixed tag key before the first invalidation is
        // requested.
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
