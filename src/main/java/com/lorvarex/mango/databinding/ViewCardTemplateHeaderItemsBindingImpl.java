/*
 * Binds CardHeaderItems to a RecyclerView of card items, a header text and a footer text.
 * setVariable marks the value dirty and asks for a rebind. executeBindings takes the flags under
 * the lock, reads the header headline, footer text and item list, and writes all three views
 * together. Nothing in the layout is observed, so only setVariable and invalidateAll can trigger a
 * rebind pass.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.databinding.CustomBindingsKt;
import com.lorvarex.features.home.domain.CardFooter;
import com.lorvarex.features.home.domain.CardHeader;
import com.lorvarex.features.home.domain.CardHeaderItems;
import com.lorvarex.features.home.domain.CardItem;

import java.util.List;

public class ViewCardTemplateHeaderItemsBindingImpl extends ViewCardTemplateHeaderItemsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // green_line goes to slot 4 and content to slot 5. Those views are found by id, because
        // they carry no binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lorvarex.mango.R.id.green_line, 4);
        sViewsWithIds.put(com.lorvarex.mango.R.id.content, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ViewCardTemplateHeaderItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots hold the root, header, list, footer, green line and content. The layout
        // has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ViewCardTemplateHeaderItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange below never marks anything dirty.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemsList.setTag(null);
        this.header.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here invalidateAll is bit 0x2, because this layout's only other flag, items, is
                // 0x1.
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
        // 6 is the id of the layout's bound variable
        if (6 == variableId) {
            this.mItems = (CardHeaderItems) variable;
            synchronized(this) {
                // Marks items dirty. executeBindings then re-reads all three values from the new
                // object.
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
        // No observables are registered, so every field change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardHeader headerHeader = null;
        CardFooter footerFooter = null;
        String headerHeadline = null;
        CardHeaderItems items = mItems;
        List<CardItem> itemsItems = null;
        String footerFooterText = null;

        // Mask 0x3 matches either flag, so a new items value and a full invalidation do the same
        // work.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null items value leaves header, footer and list all null. The views below are
                // then cleared rather than skipped.
                if (items != null) {
                    // read items.header
                    headerHeader = items.getHeader();
                    // read items.footer
                    footerFooter = items.getFooter();
                    // read items.items
                    itemsItems = items.getItems();
                }


                if (headerHeader != null) {
                    // read items.header.headline
                    headerHeadline = headerHeader.getHeadline();
                }
                if (footerFooter != null) {
                    // read items.footer.footerText
                    footerFooterText = footerFooter.getFooterText();
                }
        }
        // The list is handed to setCardItems, and both texts are set in the same pass, so the
        // three views never show different values.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomBindingsKt.setCardItems(this.itemsList, itemsItems);
            TextViewBindingAdapter.setText(this.header, headerHeadline);
            TextViewBindingAdapter.setText(this.footer, footerFooterText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): items
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
