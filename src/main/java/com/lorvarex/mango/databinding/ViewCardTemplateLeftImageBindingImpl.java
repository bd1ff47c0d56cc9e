/*
 * Binds a CardSimpleItem to a template that wraps one included left-image card binding.
 * setVariable stores the item and sets bit 0x1, and invalidateAll sets 0x2 and also invalidates
 * the child. executeBindings reads and clears the bits, passes the item's CardItem to the child
 * when either bit is set, and sets max lines to 2 only on a full refresh. It then runs the child's
 * pending work. The lifecycle owner is forwarded to the child.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.lorvarex.features.home.domain.CardItem;
import com.lorvarex.features.home.domain.CardSimpleItem;

public class ViewCardTemplateLeftImageBindingImpl extends ViewCardTemplateLeftImageBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Bits: 0x1 item set, 0x2 full refresh.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public final ViewItemCardLeftImageBinding mboundView1;

    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"view_item_card_left_image"}, new int[] {1}, new int[] {2131493247});
    }

    public ViewCardTemplateLeftImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout and slot 1 the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private ViewCardTemplateLeftImageBindingImpl(DataBindingComponent bindingComponent, View

            root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // The child is registered as contained only when the array holds one.
        this.mboundView1 = (ViewItemCardLeftImageBinding) bindings[1];
        if (this.mboundView1 != null) {
            setContainedBinding(this.mboundView1);
        }
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(2131296639, this);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2 and refreshes the child as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then the child's pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; other ids return false.
        if (6 == variableId) {
            this.mItem = (CardSimpleItem) variable;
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardItem itemCard = null;
        CardSimpleItem item = this.mItem;
        // Example: after construction and setVariable the bits are 0x3; a null item still sends a
        // null CardItem to the child.
        long itemDirtyFlags = 0x3L & dirtyFlags;
        if (itemDirtyFlags != 0 && item != null) {
            // read item.cardItem
            itemCard = item.getCardItem();
        }
        if (itemDirtyFlags != 0) {
            this.mboundView1.setCardItem(itemCard);
        }
        // Max lines never depends on the item, so it is set only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setMaxLines(2);
        }
        // The child's bindings run after this binding has handed it the card.
        executeBindingsOn(this.mboundView1);
    }
}
