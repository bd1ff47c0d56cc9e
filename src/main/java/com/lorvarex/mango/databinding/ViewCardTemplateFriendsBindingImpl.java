/*
 * Binds the friends card layout, rooted at a FriendsCardView. All eight child views are located by
 * id through sViewsWithIds and land in slots 1 to 8 of the mapped array; slot 0 holds the root.
 * setVariable reports success for id 6 and false for any other id. executeBindings only clears the
 * dirty flags, so hasPendingBindings turns false after one pass and the views keep what the layout
 * gave them.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewCardTemplateFriendsBindingImpl extends ViewCardTemplateFriendsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot index where mapBindings stores that view; no child here has a
        // layout tag, so every child comes from this table.
        sViewsWithIds.put(2131297749, 1);
        sViewsWithIds.put(2131297061, 2);
        sViewsWithIds.put(2131296831, 3);
        sViewsWithIds.put(2131296832, 4);
        sViewsWithIds.put(2131296833, 5);
        sViewsWithIds.put(2131296834, 6);
        sViewsWithIds.put(2131296835, 7);
        sViewsWithIds.put(2131297748, 8);
    }
    @NonNull
    public final com.lorvarex.ui.views.cards.FriendsCardView mboundView0;

    public ViewCardTemplateFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: slot 0 for the root and slots 1 to 8 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ViewCardTemplateFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.lorvarex.ui.views.cards.FriendsCardView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(2131296639, this);
        // Sets bit 0x2 and schedules a pass; that pass only resets the flags.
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
        if (6 == variableId) {
            // The card is accepted but not bound to any view
            com.lorvarex.features.home.domain.CardSimple friendsCard = (com.lorvarex.features.home.domain.CardSimple) variable;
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
            // Clearing the flags without reading them keeps hasPendingBindings accurate, since
            // that method reports any nonzero value as pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
