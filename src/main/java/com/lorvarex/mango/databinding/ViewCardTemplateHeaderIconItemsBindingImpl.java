/*
 * Binds a header card that shows an icon, a title, a list of card items and a background tint to a
 * CardHeaderItems value. setVariable and onFieldChange set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes those bits under the lock, reads the header, image, headline
 * and item list from the bound value, and writes them to the views. The headline line count is an
 * ObservableInt held in observable slot 0, so a change to it alone re-runs only the tint binding.
 * All dirty-flag reads and writes go through synchronized(this), because setters and the rebind
 * pass can run on different threads.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.databinding.CustomBindingsKt;
import com.lorvarex.features.home.domain.CardHeader;
import com.lorvarex.features.home.domain.CardHeaderItems;
import com.lorvarex.features.home.domain.CardImage;
import com.lorvarex.features.home.domain.CardItem;

import java.util.List;

public class ViewCardTemplateHeaderIconItemsBindingImpl extends ViewCardTemplateHeaderIconItemsBinding  {

    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Kept by this class itself and taken from slot 3. rootLayout, itemsList and titleText are
     * passed to the superclass constructor instead.
     */
    @NonNull
    public final ImageView icon;

    public ViewCardTemplateHeaderIconItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 5-slot array. No includes or id map are
        // given, so only tagged views are found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ViewCardTemplateHeaderIconItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot. executeBindings registers headlineLines in it.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        this.itemsList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last so that the first executeBindings pass writes every view, even before any
        // variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the invalidateAll bit alone makes
                // executeBindings re-read everything the other bits would.
                mDirtyFlags = 0x4L;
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
                mDirtyFlags |= 0x2L;
            }
            // Tells property observers that the bindable items field changed, then schedules a
            // rebind pass.
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            // Any other variable id is not part of this layout, so false lets the caller know
            // nothing was stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the headlineLines observable registered in executeBindings. Changes from any
        // other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemsHeaderHeadlineLines(fieldId);
        }
        return false;
    }
    public final boolean onChangeItemsHeaderHeadlineLines(int fieldId) {
        // 0 stands for any change of the observed field
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives during the
            // pass then sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt itemsHeaderHeadlineLines = null;
        CardHeaderItems items = mItems;
        CardImage itemsHeaderImage = null;
        CardHeader itemsHeader = null;
        String itemsHeaderHeadline = null;
        List<CardItem> itemsItems = null;

        // Mask 0x7 matches any of the three flags, so headlineLines is re-read whatever changed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (items != null) {
                    // read items.header
                    itemsHeader = items.getHeader();
                }


                if (itemsHeader != null) {
                    // read items.header.headlineLines
                    itemsHeaderHeadlineLines = itemsHeader.getHeadlineLines();
                }
            // Re-registers slot 0 on each pass, so a new header's ObservableInt replaces the old
            // one. A null header leaves nothing observed.
            updateRegistration(0, itemsHeaderHeadlineLines);
            // Excludes the headlineLines bit. For example, dirty 0x1 gives 0x1 & 0x6 = 0, so only
            // the tint below is updated, while dirty 0x2 re-reads the image, headline and items
            // too.
            if ((dirtyFlags & 0x6L) != 0) {
                if (itemsHeader != null) {
                    // read items.header.cardImage
                    itemsHeaderImage = itemsHeader.getCardImage();
                    // read items.header.headline
                    itemsHeaderHeadline = itemsHeader.getHeadline();
                }
                if (items != null) {
                    // read items.items
                    itemsItems = items.getItems();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CustomBindingsKt.bindBackgroundTint(this.rootLayout, itemsHeaderHeadlineLines);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The content description is set only when getBuildSdkInt reports 4 or more. It reuses
            // the headline shown in titleText.
            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(itemsHeaderHeadline);
            }
            CustomBindingsKt.bindCardImage(this.icon, itemsHeaderImage);
            CustomBindingsKt.setCardItems(this.itemsList, itemsItems);
            TextViewBindingAdapter.setText(this.titleText, itemsHeaderHeadline);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): items.header.headlineLines
        flag 1 (0x2L): items
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
