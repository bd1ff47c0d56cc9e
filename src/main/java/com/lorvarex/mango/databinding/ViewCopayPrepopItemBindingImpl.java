/*
 * Binds a PrepopItem to a medication row. The item's Med supplies the icon, the name text and the
 * image content descriptions, and its added flag picks both the background color and whether the
 * name is wrapped in a formatted string. setVariable and invalidateAll set dirty bits under a lock
 * and request a rebind. executeBindings takes the bits, derives every value first, then applies
 * them all together. Nothing observable is watched, so the row changes only when a new item is set
 * or everything is invalidated.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewCopayPrepopItemBindingImpl extends ViewCopayPrepopItemBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the check container is found by id, in slot 7. The views in slots 0 to 6 are mapped
        // without an entry here.
        sViewsWithIds.put(2131297024, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewCopayPrepopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ViewCopayPrepopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the icon is slot 1, start 2, badge 3, accent 4,
        // end 5, name 6 and the check container 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.lorvarex.ui.views.IconView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.accentImage.setTag(null);
        this.endImage.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startImage.setTag(null);
        this.badgeImage.setTag(null);
        this.nameText.setTag(null);
        // registers this binding on the root view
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
        if (6 == variableId) {
            this.mPrepopItem = (com.lorvarex.struct.PrepopItem) variable;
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
            mDirtyFlags = 0;
        }
        com.lorvarex.struct.PrepopItem prepopItem = mPrepopItem;
        com.lorvarex.domain.Med prepopItemMed = null;
        boolean prepopItemAdded = false;
        java.lang.String prepopItemMedName = null;
        java.lang.String prepopItemMedDisplayName = null;
        int prepopItemBackgroundColor = 0;
        java.lang.String prepopItemAddedText = null;
        java.lang.String nameTextString = null;

        // A null item leaves added false and med null, so the row gets the not-added color and a
        // null name text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (prepopItem != null) {
                    prepopItemMed = prepopItem.getMed();
                    prepopItemAdded = prepopItem.isAdded();
                }
            // Records the branch in local bits. Only 0x20 is read later, to build the formatted
            // name when the item is added.
            if((dirtyFlags & 0x3L) != 0) {
                if(prepopItemAdded) {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

                if (prepopItemMed != null) {
                    prepopItemMedName = prepopItemMed.getName();
                    prepopItemMedDisplayName = prepopItemMed.getDisplayName();
                }

                // Added true picks the first color resource and added false the second. Each color
                // is resolved against the root view.
                prepopItemBackgroundColor = ((prepopItemAdded) ? (ViewDataBinding.getColorFromResource(mboundView0, 2131099880)) : (ViewDataBinding.getColorFromResource(mboundView0, 2131099890)));
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Built only when the item is added, so a row that is not added never formats this
            // string.
            prepopItemAddedText = String.format(nameText.getResources().getString(2131821673), prepopItemMedDisplayName);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // For example, an added item shows the formatted string and an item that is not added
            // shows the plain display name.
            nameTextString = ((prepopItemAdded) ? (prepopItemAddedText) : (prepopItemMedDisplayName));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (getBuildSdkInt() >= 4) {
                // The end image describes the med by its name, and the other three images use the
                // display name.
                this.startImage.setContentDescription(prepopItemMedDisplayName);
                this.endImage.setContentDescription(prepopItemMedName);
                this.accentImage.setContentDescription(prepopItemMedDisplayName);
                this.badgeImage.setContentDescription(prepopItemMedDisplayName);
            }
            com.lorvarex.databinding.CustomBindingsKt.bindMedIcon(this.iconView, prepopItemMed);
            // A fresh ColorDrawable replaces the background on every pass.
            this.mboundView0.setBackground(new android.graphics.drawable.ColorDrawable(prepopItemBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prepopItem
        flag 1 (0x2L): null
        flags 2, 4 (0x4L, 0x10L): prepopItem.added is false
        flags 3, 5 (0x8L, 0x20L): prepopItem.added is true
    flag mapping end*/
}
