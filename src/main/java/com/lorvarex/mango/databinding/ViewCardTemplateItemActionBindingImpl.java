/*
 * Binds a CardSimpleItem to a card row that holds a root ConstraintLayout, an action Button, an
 * ImageView and an included left-image card binding. setVariable stores the item and sets a dirty
 * bit. executeBindings then reads and clears all bits under the lock and works out the button's
 * label, text color, background and visibility from the item's NavAction. It also passes the
 * item's CardItem to the included binding. Bit 0x1 marks a change reported by the included
 * binding, 0x2 a new item and 0x4 a full refresh; only 0x2 and 0x4 recompute the button.
 */
package com.lorvarex.mango.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.lorvarex.features.home.domain.CardItem;
import com.lorvarex.features.home.domain.CardSimpleItem;
import com.lorvarex.features.home.domain.NavAction;

public class ViewCardTemplateItemActionBindingImpl extends ViewCardTemplateItemActionBinding {

    /**
     * The one included layout sits under view 0 and its binding lands at bindings index 2.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * The view found by id goes to bindings index 3, which the constructor casts to the ImageView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, always accessed under synchronized(this); the starting -1 is replaced
     * by 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"view_item_card_left_image"}, new int[] {2}, new int[] {2131493247});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296458, 3);
    }

    public ViewCardTemplateItemActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated root once into a four-slot array: 0 root layout, 1 button, 2 included
        // binding, 3 image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewCardTemplateItemActionBindingImpl(DataBindingComponent bindingComponent, View

            root, Object[] bindings) {
        // A local field count of 1 leaves room for the single observed local field 0, which
        // onFieldChange routes to onChangeCardLeftImage.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (ImageView) bindings[3]
                , (ViewItemCardLeftImageBinding) bindings[2]
        );
        this.actionButton.setTag(null);
        // The included binding is registered as a child only when the array holds one.
        ViewDataBinding binding = this.itemIconCard;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(2131296639, this);
        // Runs last because executeBindings reads every view field assigned above.
        invalidateAll();
    }

    /**
     * Setting 0x4 replaces any pending bits; the included binding is invalidated too, so both
     * rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.itemIconCard.invalidateAll();
        requestRebind();
    }

    /**
     * The child check runs outside the lock, after this binding's own bits were found clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.itemIconCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 6 is accepted: the item (null allowed) is stored, bit 0x2 is set and a
     * rebind is requested. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            this.mItem = (CardSimpleItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.itemIconCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only field id 0 sets bit 0x1. A lone 0x1 does not touch the button, because executeBindings
     * masks with 0x6, but the included binding is still refreshed.
     */
    public final boolean onChangeCardLeftImage(int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardLeftImage(fieldId);
        }
        return false;
    }

    /**
     * Reading and clearing in one locked step keeps a bit set by another thread during this pass
     * pending for the next one instead of losing it.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardSimpleItem item = this.mItem;
        Object buttonActionBackground = null;
        int buttonActionColor = 0;
        // Example: after construction and setVariable the bits are 0x4|0x2 = 0x6, so everything is
        // recomputed; a lone 0x1 gives 0 here.
        long itemDirtyFlags = dirtyFlags & 0x6L;
        CardItem itemCard;
        boolean buttonActioncolorFromResources;
        Integer buttonActionbackgroundResource;
        Integer buttonActiontextColor;
        String buttonActionText;
        int buttonActionVisibility;
        boolean buttonActionbackgroundFromResources;
        if (itemDirtyFlags != 0) {
            NavAction buttonAction;
            // A null item gives no card and no action, so the button ends up GONE.
            if (item != null) {
                // read item.action
                buttonAction = item.getAction();
                // read item.cardItem
                itemCard = item.getCardItem();
            } else {
                itemCard = null;
                buttonAction = null;
            }
            // The default color stays on unless the action supplies its own color.
            buttonActioncolorFromResources = true;
            // read item.action != null
            boolean buttonActionshouldDisplayButton = buttonAction != null;
            if (itemDirtyFlags != 0) {
                if (buttonActionshouldDisplayButton) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (buttonAction != null) {
                // read item.action.backgroundResource
                buttonActionbackgroundResource = buttonAction.getBackgroundResource();
                // read item.action.textColor
                buttonActiontextColor = buttonAction.getTextColor();
                // read item.action.label
                buttonActionText = buttonAction.getLabel();
            } else {
                buttonActionText = null;
                buttonActionbackgroundResource = null;
                buttonActiontextColor = null;
            }
            buttonActionVisibility = buttonActionshouldDisplayButton ? View.VISIBLE : View.GONE;
            // read item.action.backgroundResource == null
            buttonActionbackgroundFromResources = buttonActionbackgroundResource == null;
            // read item.action.textColor == null
            if (buttonActiontextColor != null) {
                buttonActioncolorFromResources = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (buttonActionbackgroundFromResources) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (buttonActioncolorFromResources) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            // Placeholders only: the apply block below uses the same 0x6 mask, so these values are
            // never written to a view.
            itemCard = null;
            buttonActionText = null;
            buttonActionbackgroundResource = null;
            buttonActiontextColor = null;
            buttonActioncolorFromResources = false;
            buttonActionVisibility = 0;
            buttonActionbackgroundFromResources = false;
        }
        long bindDirtyFlags = 0x6L & dirtyFlags;
        if (bindDirtyFlags != 0) {
            // fall back to the default color and background when the action has none
            buttonActionColor = buttonActioncolorFromResources ? ViewDataBinding.getColorFromResource(this.actionButton, 2131099888) : buttonActiontextColor.intValue();
            // Integer values are unboxed only on the branch where they are non-null, so a missing
            // color or background cannot throw.
            buttonActionBackground = buttonActionbackgroundFromResources ? AppCompatResources.getDrawable(this.actionButton.getContext(), 2131230935) : AppCompatResources.getDrawable(this.actionButton.getContext(), buttonActionbackgroundResource.intValue());
        }
        if (bindDirtyFlags != 0) {
            this.actionButton.setBackground((Drawable) buttonActionBackground);
            TextViewBindingAdapter.setText(this.actionButton, buttonActionText);
            this.actionButton.setTextColor(buttonActionColor);
            this.actionButton.setVisibility(buttonActionVisibility);
            // The CardItem may be null; the included binding applies it during its own pass.
            this.itemIconCard.setCardItem(itemCard);
        }
        // Max lines is fixed at 3, so it is set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemIconCard.setMaxLines(3);
        }
        // The child's pending work runs after this binding's views are set, whichever bits were
        // dirty here.
        executeBindingsOn(this.itemIconCard);
    }
}
