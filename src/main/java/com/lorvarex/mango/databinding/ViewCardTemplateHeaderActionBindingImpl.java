/*
 * Binds a CardHeaderAction to a header with two buttons and two texts. setVariable stores the
 * action, sets bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags, then
 * reads the header headline, the item description and the two Action objects. From these it picks
 * a visibility, text, text color and background for each button. A missing action hides its
 * button, and a missing color or icon falls back to fixed color and drawable resources. The local
 * bits above 0x3 only record which branch was taken and are never written back to mDirtyFlags.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewCardTemplateHeaderActionBindingImpl extends ViewCardTemplateHeaderActionBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by id and placed in slots 5 and 6; slots 1 to 4 come from
        // layout tags.
        sViewsWithIds.put(2131297018, 5);
        sViewsWithIds.put(2131296424, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewCardTemplateHeaderActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, four tagged views and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ViewCardTemplateHeaderActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to the parent as the primary button and slot 3 as the secondary button, so
        // actionButton is the view in slot 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerTitle.setTag(null);
        this.headline.setTag(null);
        // Stores this binding on the root under a fixed tag key, so the root view can later be
        // mapped back to this instance.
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
            this.mAction = (com.lorvarex.features.home.domain.CardHeaderAction) variable;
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
        com.lorvarex.features.home.domain.CardHeaderAction action = mAction;
        int actionButtonTextColor = 0;
        java.lang.String secondActionText = null;
        java.lang.Object secondActionIcon = null;
        java.lang.Integer secondActionTextColor = null;
        boolean actionTextColorNull = false;
        java.lang.String cardHeaderHeadline = null;
        java.lang.String cardItemDescription = null;
        java.lang.Integer actionIconResId = null;
        java.lang.Integer actionTextColor = null;
        java.lang.String actionText = null;
        boolean secondActionIconNull = false;
        boolean secondActionTextColorNull = false;
        boolean actionIconNull = false;
        int secondActionVisibility = 0;
        int actionVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                com.lorvarex.features.home.domain.Action secondAction = null;
                com.lorvarex.features.home.domain.CardHeader cardHeader = null;
                com.lorvarex.features.home.domain.CardItem cardItem = null;
                com.lorvarex.features.home.domain.Action actionAction = null;

                // When the action is null, every read below is skipped and both Action values stay
                // null. Both buttons are then hidden and take the default colors and backgrounds.
                if (action != null) {
                    // read action.secondAction
                    secondAction = action.getSecondAction();
                    // read action.header
                    cardHeader = action.getHeader();
                    // read action.item
                    cardItem = action.getItem();
                    // read action.action
                    actionAction = action.getAction();
                }


                if (secondAction != null) {
                    // read secondAction.text
                    secondActionText = secondAction.getText();
                    // read secondAction.iconResId
                    secondActionIcon = secondAction.getIconResId();
                    // read secondAction.textResId
                    secondActionTextColor = secondAction.getTextResId();
                }

                // Starts as true and turns false only when the primary action supplies a non-null
                // color; with no primary action, the default color resource is used.
                actionTextColorNull = true;
                boolean secondActionNotNull = (secondAction) != (null);
                boolean actionNotNull = (actionAction) != (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(secondActionNotNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(actionNotNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read action.header.headline
                cardHeaderHeadline = cardHeader != null ? cardHeader.getHeadline() : null;
                // read action.item.description
                cardItemDescription = cardItem != null ? cardItem.getDescription() : null;

                if (actionAction != null) {
                    // read actionAction.iconResId
                    actionIconResId = actionAction.getIconResId();
                    // read actionAction.textResId
                    actionTextColor = actionAction.getTextResId();
                    // read actionAction.text
                    actionText = actionAction.getText();
                }

                secondActionIconNull = (secondActionIcon) == (null);
                secondActionTextColorNull = (secondActionTextColor) == (null);
                actionVisibility = android.view.View.GONE;
                // Each button is VISIBLE exactly when its Action object exists, whether or not
                // that Action carries text, an icon or a color.
                secondActionVisibility = secondActionNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
                if (actionNotNull) {
                    actionVisibility = android.view.View.VISIBLE;
                }
                actionIconNull = (actionIconResId) == (null);
                if (actionTextColor != null) {
                    actionTextColorNull = false;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(secondActionIconNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(secondActionTextColorNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(actionIconNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(actionTextColorNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        int secondaryButtonTextColor = 0;
        java.lang.Object actionButtonBackground = null;
        java.lang.Object secondaryButtonBackground = null;

        // intValue is only called on the non-null branch of each choice, so the null flags
        // computed above are what keep these lines from unboxing null.
        if ((dirtyFlags & 0x3L) != 0) {
                // missing colors and icons fall back to the default resources
                secondaryButtonTextColor = secondActionTextColorNull ? getColorFromResource(this.secondaryButton, 2131099890) : secondActionTextColor.intValue();
                // Example: an action whose textResId is null leaves actionTextColorNull true, so
                // the button takes its color from the resource here. A non-null Integer is passed
                // to setTextColor as the color value itself.
                actionButtonTextColor = actionTextColorNull ? getColorFromResource(this.actionButton, 2131099888) : actionTextColor.intValue();
                actionButtonBackground = actionIconNull ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.actionButton.getContext(), 2131230935) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.actionButton.getContext(), actionIconResId.intValue());
                // With no secondary icon this first yields null, and the next statement then
                // replaces it with the default drawable under the same condition.
                secondaryButtonBackground = secondActionIconNull ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondaryButton.getContext(), ((java.lang.Integer) secondActionIcon).intValue());
                if (secondActionIconNull) {
                    secondaryButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondaryButton.getContext(), 2131230936);
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All setters run together, and only when bit 0x1 or 0x2 was set; with neither bit,
            // executeBindings leaves the views untouched.
            this.actionButton.setBackground((android.graphics.drawable.Drawable) actionButtonBackground);
            this.actionButton.setTextColor(actionButtonTextColor);
            this.actionButton.setVisibility(actionVisibility);
            // A missing Action leaves its text null, and that null is passed to the button, which
            // is GONE in that case.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionText);
            this.secondaryButton.setBackground((android.graphics.drawable.Drawable) secondaryButtonBackground);
            this.secondaryButton.setTextColor(secondaryButtonTextColor);
            this.secondaryButton.setVisibility(secondActionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, secondActionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, cardHeaderHeadline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headline, cardItemDescription);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
