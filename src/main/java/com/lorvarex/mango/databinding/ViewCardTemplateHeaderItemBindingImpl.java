/*
 * Renders a CardHeaderItem into a title, the included left-image binding and two optional buttons.
 * Each button is shown only when its Action is present. The button text comes from the Action. The
 * text colour and background come from the Action when set, and otherwise from fixed resources.
 * executeBindings first collects every value and null check, then resolves colours and drawables
 * against each button's context, and only then writes the views. The included binding gets the
 * item and is executed at the end of each pass. Dirty-flag handling and forwarding to the included
 * binding follow the same locked pattern as the other header bindings.
 */
package com.lorvarex.mango.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.lorvarex.features.home.domain.Action;
import com.lorvarex.features.home.domain.CardHeader;
import com.lorvarex.features.home.domain.CardHeaderItem;
import com.lorvarex.features.home.domain.CardItem;

public class ViewCardTemplateHeaderItemBindingImpl extends ViewCardTemplateHeaderItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include lives inside the container frame at index 2, and its binding fills slot 5 of
        // the 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"view_item_card_left_image"},
            new int[] {5},
            new int[] {com.lorvarex.mango.R.layout.view_item_card_left_image});
        // content is found by id and goes to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lorvarex.mango.R.id.content, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ViewCardTemplateHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewCardTemplateHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the primary button and slot 3 the secondary one, which is the reverse of their
        // order in the argument list.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[6]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (FrameLayout) bindings[2]
            , (ViewItemCardLeftImageBinding) bindings[5]
            , (TextView) bindings[1]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.container.setTag(null);
        // Makes leftImage a child binding, so the forwarding in invalidateAll, hasPendingBindings
        // and setLifecycleOwner applies to it.
        setContainedBinding(this.leftImage);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // A full invalidation also resets the included binding.
        leftImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child binding makes this binding report pending work.
        if (leftImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner.
        leftImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the layout's bound variable
        if (6 == variableId) {
            this.mItem = (CardHeaderItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 changes set bit 0x1, which only triggers executeBindingsOn(leftImage) at
                // the end of the pass.
                return onChangeLeftImage(fieldId);
        }
        return false;
    }
    public final boolean onChangeLeftImage(int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardHeaderItem item1 = mItem;
        // Typed Object because it is resolved to a Drawable only after the null checks below.
        Object primaryBackground = null;
        CardItem item;
        String secondActionText;
        // First holds the second action's icon resource id. Later it is overwritten with the
        // resolved Drawable.
        Object secondaryBackground;
        Integer secondActionTextColor;
        boolean actionTextColorNull;
        String headerHeadline;
        Object actionBackground;
        Integer actionTextColor;
        String actionText;
        boolean secondaryBackgroundNull;
        boolean secondaryTextColorNull;
        boolean primaryBackgroundNull;
        int secondaryVisibility;
        int primaryVisibility;

        // Mask 0x6 means the item or invalidateAll bit changed. A leftImage-only pass falls
        // through to the else branch.
        if ((dirtyFlags & 0x6L) != 0) {
            Action secondAction;
            CardHeader header;
            Action action;
            // A null item makes all four parts null. Both buttons then become GONE and the title
            // is cleared.
            if (item1 != null) {
                // read item.secondAction
                secondAction = item1.getSecondAction();
                // read item.header
                header = item1.getHeader();
                // read item.item
                item = item1.getItem();
                // read item.action
                action = item1.getAction();
            } else {
                action = null;
                secondAction = null;
                header = null;
                item = null;
            }
            if (secondAction != null) {
                secondActionText = secondAction.getText();
                secondaryBackground = secondAction.getIconResId();
                secondActionTextColor = secondAction.getTextResId();
            } else {
                secondActionText = null;
                secondaryBackground = null;
                secondActionTextColor = null;
            }
            // Each button's presence decides its visibility and whether its own text, colour and
            // icon are read.
            boolean hasSecondAction = secondAction != null;
            boolean hasAction = action != null;
            if ((dirtyFlags & 0x6L) != 0) {
                // Records the branch taken in the local dirtyFlags only. mDirtyFlags is not
                // touched, and the later tests use only the masks 0x6 and 0x4.
                dirtyFlags |= hasSecondAction ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasAction ? 0x4000L : 0x2000L;
            }
            // read item.header.headline
            headerHeadline = header != null ? header.getHeadline() : null;
            if (action != null) {
                actionBackground = action.getIconResId();
                actionTextColor = action.getTextResId();
                actionText = action.getText();
            } else {
                actionText = null;
                actionBackground = null;
                actionTextColor = null;
            }
            secondaryBackgroundNull = secondaryBackground == null;
            secondaryTextColorNull = secondActionTextColor == null;
            // GONE rather than INVISIBLE, so an absent action's button takes no layout space.
            secondaryVisibility = hasSecondAction ? View.VISIBLE : View.GONE;
            primaryVisibility = hasAction ? View.VISIBLE : View.GONE;
            primaryBackgroundNull = actionBackground == null;
            actionTextColorNull = actionTextColor == null;
            // The null results choose between the Action's value and the default resource in the
            // next block.
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= secondaryBackgroundNull ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= secondaryTextColorNull ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= primaryBackgroundNull ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= actionTextColorNull ? 0x40L : 0x20L;
            }
        } else {
            // These defaults are never written to views, because the block that writes views tests
            // 0x6 again.
            secondActionText = null;
            headerHeadline = null;
            actionBackground = null;
            item = null;
            actionText = null;
            secondaryBackground = null;
            secondActionTextColor = null;
            actionTextColor = null;
            secondaryVisibility = 0;
            primaryVisibility = 0;
            actionTextColorNull = false;
            primaryBackgroundNull = false;
            secondaryBackgroundNull = false;
            secondaryTextColorNull = false;
        }

        int secondaryTextColor;
        int primaryTextColor;
        if ((dirtyFlags & 0x6L) != 0) {
            // fall back to the default text colours and button backgrounds
            secondaryTextColor = secondaryTextColorNull ? getColorFromResource(secondaryButton, 2131099890) : secondActionTextColor.intValue();
            // For example, a null getTextResId falls back to a fixed colour resource read through
            // primaryButton. A non-null value is passed on as the colour int itself.
            primaryTextColor = actionTextColorNull ? getColorFromResource(primaryButton, 2131099888) : actionTextColor.intValue();
            // A null icon id uses a fixed default drawable. Otherwise the Action's id is cast to
            // Integer and loaded through the button's context.
            primaryBackground = primaryBackgroundNull ? AppCompatResources.getDrawable(primaryButton.getContext(), 2131230935) : AppCompatResources.getDrawable(primaryButton.getContext(), (Integer) actionBackground);
            // secondaryBackground falls back to the default when null; otherwise the second
            // action's resource id is resolved to a drawable.
            if (secondaryBackgroundNull) {
                secondaryBackground = AppCompatResources.getDrawable(secondaryButton.getContext(), 2131230936);
            } else {
                secondaryBackground = AppCompatResources.getDrawable(secondaryButton.getContext(), (Integer) secondaryBackground);
            }
        } else {
            // Nothing here is applied, because the writes below need 0x6.
            secondaryBackground = null;
            secondaryTextColor = 0;
            primaryTextColor = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Applies background, colour, visibility and text for each button, and passes the item
            // into the included binding.
            this.primaryButton.setBackground((Drawable) primaryBackground);
            this.primaryButton.setTextColor(primaryTextColor);
            this.primaryButton.setVisibility(primaryVisibility);
            TextViewBindingAdapter.setText(this.primaryButton, actionText);
            this.secondaryButton.setBackground((Drawable) secondaryBackground);
            this.secondaryButton.setTextColor(secondaryTextColor);
            this.secondaryButton.setVisibility(secondaryVisibility);
            TextViewBindingAdapter.setText(this.secondaryButton, secondActionText);
            this.leftImage.setCardItem(item);
            TextViewBindingAdapter.setText(this.title, headerHeadline);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Two lines here, compared with three in the action header layout. It is set only on
            // full invalidation.
            this.leftImage.setMaxLines(2);
        }
        // Runs the included binding after its item was set above, so it binds the new value in
        // this same pass.
        executeBindingsOn(leftImage);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftImage
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
