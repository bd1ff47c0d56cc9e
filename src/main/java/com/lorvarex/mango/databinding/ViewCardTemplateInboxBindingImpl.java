/*
 * Binds a CardSimpleItem to the inbox card: the item's card title fills the text view, and its
 * description becomes the included icon card's label. Three dirty bits drive the work: 0x1 when
 * local field 0 reports a change, 0x2 when setVariable() stores a new item, and 0x4 from
 * invalidateAll(). executeBindings() snapshots and clears these bits. It updates this layout's
 * views only for 0x2 or 0x4, and always ends by running the include's pending bindings.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.lorvarex.features.home.domain.CardItem;
import com.lorvarex.features.home.domain.CardSimpleItem;

public class ViewCardTemplateInboxBindingImpl extends ViewCardTemplateInboxBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root, the title text in slot 1, the include's binding in slot 2 under
        // the root, and the two guidelines in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0, new String[]{"view_inbox_icon_card"},
            new int[]{2}, new int[]{2131493241});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296869, 3);
        sViewsWithIds.put(2131296865, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * -1 sets all three bits at the start, so the first pass binds the text and the include even
     * before an item is set.
     */
    public long mDirtyFlags = -1;

    public ViewCardTemplateInboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCardTemplateInboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved here; onFieldChange() handles its id 0.
        super(bindingComponent, root, 1
            , (Guideline) bindings[4]
            , (Guideline) bindings[3]
            , (ViewInboxIconCardBinding) bindings[2]
            , (TextView) bindings[1]
            );
        // the included layout is contained in this binding
        if (this.itemIconCard != null) {
            setContainedBinding(this.itemIconCard);
        }
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.itemIconCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the only variable accepted, and other ids return false. The item is stored and
        // 0x2 is set before requestRebind(), so the queued pass reads the new item.
        if (6 == variableId) {
            this.mItem = (CardSimpleItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                ViewInboxIconCardBinding cardIcon = (ViewInboxIconCardBinding) object;
                return onChangeCardIcon(fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks this binding dirty (bit 0x1) and returns true; other field ids return
     * false and leave the flags alone.
     */
    public final boolean onChangeCardIcon(int fieldId) {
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
        // Flags are copied and cleared under the lock, so changes made during the pass set fresh
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardSimpleItem item = mItem;
        CardItem cardItem = null;
        String title = null;
        String titleFinal = null;
        boolean titleNotNull = false;
        int titleNotNullVISIBLEGONE = 0;

        // The 0x6 mask skips the text work when only the include changed (bit 0x1). In that case
        // only executeBindingsOn() runs, for the include.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null item or a null cardItem leaves both title and description null, which
                // hides the text view and passes a null label.
                if (item != null) {
                    // read mItem.cardItem
                    cardItem = item.getCardItem();
                }


                if (cardItem != null) {
                    // read mItem.cardItem.title
                    title = cardItem.getTitle();
                    // read mItem.cardItem.description
                    titleFinal = cardItem.getDescription();
                }


            // read mItem.cardItem.title != null
            titleNotNull = (title) != (null);
            // Example: a card item with title "Inbox" and a null description shows "Inbox" as
            // visible text and passes null to setLabel(); a null title hides the text view.
            if((dirtyFlags & 0x6L) != 0) {
                if(titleNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read mItem.cardItem.title != null ? VISIBLE : GONE
            titleNotNullVISIBLEGONE = ((titleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.itemIconCard.setLabel(titleFinal);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleNotNullVISIBLEGONE);
        }
        executeBindingsOn(this.itemIconCard);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An include with pending work of its own also makes this binding pending.
        if (itemIconCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x4, which falls inside the 0x6 mask, then invalidates the include so
            // both layouts rebind on the requested pass.
            mDirtyFlags = 0x4L;
        }
        itemIconCard.invalidateAll();
        requestRebind();
    }
}
