/*
 * Shows the unpaid message of a copay modal from the bound CopayModalItem. setVariable stores the
 * item and marks bit 0x1, and invalidateAll marks 0x2. executeBindings clears the flags, reads the
 * display name and picks one of two string resources: a formatted message with the name when the
 * name is present, or a fixed message when it is null. No observable fields are watched, so only
 * those two calls trigger rebinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewCopayCardModalBindingImpl extends ViewCopayCardModalBinding  {

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView unpaidText;

    public ViewCopayCardModalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no ids or includes: slot 0 is the root layout and slot 1 the unpaid text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ViewCopayCardModalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unpaidText = (android.widget.TextView) bindings[1];
        this.unpaidText.setTag(null);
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
        // Any id other than 6 returns false and leaves the item and flags alone.
        if (6 == variableId) {
            this.mCopayItem = (com.lorvarex.struct.CopayModalItem) variable;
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
        com.lorvarex.struct.CopayModalItem copayItem = mCopayItem;
        java.lang.String copayItemDisplayName = null;
        boolean copayItemDisplayNameNull = false;
        java.lang.String formattedDisplayName = null;
        java.lang.String unpaidTextString = null;

        // A null item is treated like a null name, so either case picks the fixed message.
        if ((dirtyFlags & 0x3L) != 0) {

                if (copayItem != null) {
                    copayItemDisplayName = copayItem.getDisplayName();
                }

                copayItemDisplayNameNull = copayItemDisplayName == null;
            // Sets a local-only bit that records which branch was taken. 0x4 causes the formatted
            // string below to be built, and 0x8 skips it.
            if((dirtyFlags & 0x3L) != 0) {
                if(copayItemDisplayNameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // String.format fills the resource string's format specifiers with the name, and the
            // lookup goes through the text view's resources.
            formattedDisplayName = String.format(unpaidText.getResources().getString(2131820795), copayItemDisplayName);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // formattedDisplayName stays null when the name is null, but that branch uses the
            // fixed string instead.
            unpaidTextString = ((copayItemDisplayNameNull) ? (unpaidText.getResources().getString(2131820794)) : (formattedDisplayName));
        }

        if((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unpaidText, unpaidTextString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): copayItem
        flag 1 (0x2L): null
        flag 2 (0x4L): copayItem.displayName != null
        flag 3 (0x8L): copayItem.displayName == null
    flag mapping end*/
}
