/*
 * Attaches a binding to a program message card layout whose root is a
 * PartnerProgramMessageCardView. It has no bindable data: setVariable stores nothing and
 * executeBindings only clears the dirty bit. Its main role is to map the child views by id and tag
 * the root with this binding.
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

import com.facebook.stetho.R;
import com.lorvarex.ui.views.cards.PartnerProgramMessageCardView;

public class ViewCardTemplateProgramMessageBindingImpl extends ViewCardTemplateProgramMessageBinding {

    /**
     * Three child views are found by id and placed at bindings slots 1 to 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    @NonNull
    public final PartnerProgramMessageCardView mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297079, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.icon, 3);
    }

    public ViewCardTemplateProgramMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root card view, 1 top layout, 2 content text, 3 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewCardTemplateProgramMessageBindingImpl(DataBindingComponent bindingComponent, View

            root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[1]
        );
        this.mboundView0 = (PartnerProgramMessageCardView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(2131296639, this);
        invalidateAll();
    }

    /**
     * The single bit 0x1 only means a pass is pending; that pass just clears it.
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
     * Every variable id is reported as set, but the class has no bindable field, so nothing is
     * stored and no rebind follows.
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
     * No views are updated; clearing the bit makes hasPendingBindings return false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
