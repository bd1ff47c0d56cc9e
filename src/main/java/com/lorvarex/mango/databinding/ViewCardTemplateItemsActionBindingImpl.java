/*
 * Binds a CardHeaderItems to a layout with a root ConstraintLayout, a RecyclerView and one Button.
 * setVariable stores the value and sets bit 0x1, and invalidateAll replaces the bits with 0x2.
 * When either bit is pending, executeBindings fills the button from the NavAction's label, color
 * and background, and shows it only if there is an action. It then hands the item list to
 * CustomBindingsKt.setCardItems for the RecyclerView. No observable fields are tracked, so only
 * these two calls trigger a rebind.
 */
package com.lorvarex.mango.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.databinding.CustomBindingsKt;
import com.lorvarex.features.home.domain.CardHeaderItems;
import com.lorvarex.features.home.domain.CardItem;
import com.lorvarex.features.home.domain.NavAction;

import java.util.List;

public class ViewCardTemplateItemsActionBindingImpl extends ViewCardTemplateItemsActionBinding {

    /**
     * Bits: 0x1 items set, 0x2 full refresh; always accessed under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public ViewCardTemplateItemsActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes and no id-only views: slot 0 is the root, 1 the RecyclerView, 2 the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ViewCardTemplateItemsActionBindingImpl(DataBindingComponent bindingComponent, View

            root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.button.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(2131296639, this);
        // Runs last because executeBindings reads the view fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
     * Only variable id 6 is accepted, and null is allowed; any other id returns false without
     * touching state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            this.mItems = (CardHeaderItems) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else {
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
        synchronized (this) {
            // Reading and clearing together keeps a concurrently set bit pending for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardHeaderItems items = this.mItems;
        Object buttonActionBackground = null;
        int buttonActionColor = 0;
        // Example: right after construction and setVariable the bits are 0x2|0x1 = 0x3, so every
        // value below is recomputed.
        long itemsDirtyFlags = dirtyFlags & 0x3L;
        List<CardItem> itemsList;
        boolean buttonActioncolorFromResources;
        Integer buttonActionbackgroundResource;
        Integer buttonActiontextColor;
        String buttonActionText;
        int buttonActionVisibility;
        boolean buttonActionbackgroundFromResources;
        if (itemsDirtyFlags != 0) {
            NavAction itemsaction;
            // A null items value gives a null list and no action, so the button is hidden.
            if (items != null) {
                // read items.action
                itemsaction = items.getAction();
                // read items.items
                itemsList = items.getItems();
            } else {
                itemsList = null;
                itemsaction = null;
            }
            // The default color is used unless the action supplies its own.
            buttonActioncolorFromResources = true;
            // read items.action != null
            boolean itemsshouldDisplayButton = itemsaction != null;
            if (itemsDirtyFlags != 0) {
                if (itemsshouldDisplayButton) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (itemsaction != null) {
                // read items.action.backgroundResource
                buttonActionbackgroundResource = itemsaction.getBackgroundResource();
                // read items.action.textColor
                buttonActiontextColor = itemsaction.getTextColor();
                // read items.action.label
                buttonActionText = itemsaction.getLabel();
            } else {
                buttonActionText = null;
                buttonActionbackgroundResource = null;
                buttonActiontextColor = null;
            }
            // GONE removes the button from the layout when there is no action.
            buttonActionVisibility = itemsshouldDisplayButton ? View.VISIBLE : View.GONE;
            // read items.action.backgroundResource == null
            buttonActionbackgroundFromResources = buttonActionbackgroundResource == null;
            // read items.action.textColor == null
            if (buttonActiontextColor != null) {
                buttonActioncolorFromResources = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (buttonActionbackgroundFromResources) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (buttonActioncolorFromResources) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            // These placeholders are never applied, because the apply block checks the same 0x3
            // mask.
            itemsList = null;
            buttonActionText = null;
            buttonActionbackgroundResource = null;
            buttonActiontextColor = null;
            buttonActioncolorFromResources = false;
            buttonActionVisibility = 0;
            buttonActionbackgroundFromResources = false;
        }
        long bindDirtyFlags = dirtyFlags & 0x3L;
        if (bindDirtyFlags != 0) {
            // fall back to the default color and background when the action has none
            buttonActionColor = buttonActioncolorFromResources ? ViewDataBinding.getColorFromResource(this.button, 2131099888) : buttonActiontextColor.intValue();
            // Each Integer is unboxed only on the branch where it is non-null.
            buttonActionBackground = buttonActionbackgroundFromResources ? AppCompatResources.getDrawable(this.button.getContext(), 2131230935) : AppCompatResources.getDrawable(this.button.getContext(), buttonActionbackgroundResource.intValue());
        }
        if (bindDirtyFlags != 0) {
            this.button.setBackground((Drawable) buttonActionBackground);
            TextViewBindingAdapter.setText(this.button, buttonActionText);
            this.button.setTextColor(buttonActionColor);
            this.button.setVisibility(buttonActionVisibility);
            // The list may be null when items or its list is null; the adapter receives it
            // unchanged.
            CustomBindingsKt.setCardItems(this.recyclerView, itemsList);
        }
    }
}
