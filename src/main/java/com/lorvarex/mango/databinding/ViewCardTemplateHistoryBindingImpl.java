/*
 * Binds the history card layout, whose root is a HistoryCardView. The public constructor maps the
 * inflated tree into 21 slots using the id table. The private constructor hands slots 1 to 20 to
 * the base constructor, tags the root and queues a first pass. The layout has no variables or
 * observed fields, so a binding pass only clears the dirty flags, and hasPendingBindings() reports
 * whether construction or invalidateAll() has left bits set.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.stetho.R;
import com.lorvarex.ui.views.cards.HistoryCardView;

public class ViewCardTemplateHistoryBindingImpl extends ViewCardTemplateHistoryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot; slot 0 is the root, so the 20 ids fill slots 1 to
        // 20 and mapBindings() is sized 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(2131297130, 2);
        sViewsWithIds.put(2131297128, 3);
        sViewsWithIds.put(2131297560, 4);
        sViewsWithIds.put(2131297561, 5);
        sViewsWithIds.put(2131297129, 6);
        sViewsWithIds.put(2131297044, 7);
        sViewsWithIds.put(2131297042, 8);
        sViewsWithIds.put(2131297045, 9);
        sViewsWithIds.put(2131297043, 10);
        sViewsWithIds.put(2131296629, 11);
        sViewsWithIds.put(2131296627, 12);
        sViewsWithIds.put(2131296630, 13);
        sViewsWithIds.put(2131296628, 14);
        sViewsWithIds.put(2131296524, 15);
        sViewsWithIds.put(2131296522, 16);
        sViewsWithIds.put(2131296525, 17);
        sViewsWithIds.put(2131296527, 18);
        sViewsWithIds.put(2131296523, 19);
        sViewsWithIds.put(2131296451, 20);
    }
    // views
    @NonNull
    public final HistoryCardView mboundView0;
    /**
     * Starts at -1, so a new binding counts as pending until its first executeBindings().
     */
    public long mDirtyFlags = -1;

    public ViewCardTemplateHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private ViewCardTemplateHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved because nothing in this layout is observed, which matches
        // onFieldChange() returning false for every call.
        super(bindingComponent, root, 0
            , (Button) bindings[20]
            , (FrameLayout) bindings[16]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[13]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (HistoryCardView) bindings[0];
        this.mboundView0.setTag(null);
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
        // Clearing the flags is the whole pass; no view here is updated from data.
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
            // Only bit 0x1 is used; setting it makes hasPendingBindings() true until the requested
            // rebind runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
