/*
 * Binds a CardHeaderItem to a title and a subtitle. The root and the two texts are found by layout
 * tag and one more layout by id, giving four slots. setVariable stores the item under id 6, sets
 * bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags and, when bit 0x1
 * or 0x2 was set, writes the header headline to the title and the item description to the
 * subtitle.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewCardTemplateHeaderDescriptionBindingImpl extends ViewCardTemplateHeaderDescriptionBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 3 comes from this id table; slots 0 to 2 come from layout tags.
        sViewsWithIds.put(2131297018, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewCardTemplateHeaderDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ViewCardTemplateHeaderDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed as the parent's root argument, which the parent does not keep; the root
        // this class keeps is mboundView0 from slot 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.header1Subtitle.setTag(null);
        this.header1Title.setTag(null);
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
        // 6 is the binding id of the card variable
        if (6 == variableId) {
            // Any object passed under id 6 is cast here, so a value of another type throws
            // ClassCastException before the dirty bit is set.
            this.mItem = (com.lorvarex.features.home.domain.CardHeaderItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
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
            // Zeroing under the lock lets a setVariable that runs during binding set a new bit and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String cardHeaderHeadline = null;
        com.lorvarex.features.home.domain.CardHeader itemHeader = null;
        com.lorvarex.features.home.domain.CardItem itemItem = null;
        java.lang.String itemCardItemDescription = null;
        com.lorvarex.features.home.domain.CardHeaderItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // Header and item are checked separately. An item with a header but no CardItem
                // shows the title and passes null as the subtitle, and a null item passes null to
                // both.
                if (item != null) {
                    // read item.item
                    itemItem = item.getItem();
                    // read item.header
                    itemHeader = item.getHeader();
                }


                if (itemItem != null) {
                    // read item.item.description
                    itemCardItemDescription = itemItem.getDescription();
                }


                if (itemHeader != null) {
                    // read item.header.headline
                    cardHeaderHeadline = itemHeader.getHeadline();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both setters run only in a pass where bit 0x1 or 0x2 was set; otherwise the texts
            // keep their previous values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header1Subtitle, itemCardItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header1Title, cardHeaderHeadline);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
