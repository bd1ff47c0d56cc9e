/*
 * Renders a CardHeaderAction into a title, an icon, a button and an included left-image binding.
 * setVariable marks the action dirty. executeBindings reads the action's item, action text, header
 * image and headline, writes them to the views, and finally runs the included binding. The
 * included binding is kept in step with this one: invalidation, pending-binding checks and the
 * lifecycle owner are all forwarded to it. A change reported through observable slot 0 skips the
 * parent views and only re-runs the child binding.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.lorvarex.databinding.CustomBindingsKt;
import com.lorvarex.features.home.domain.Action;
import com.lorvarex.features.home.domain.CardHeader;
import com.lorvarex.features.home.domain.CardHeaderAction;
import com.lorvarex.features.home.domain.CardImage;
import com.lorvarex.features.home.domain.CardItem;

public class ViewCardTemplateHeaderItemActionBindingImpl extends ViewCardTemplateHeaderItemActionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 7 binding slots. The include sits inside the root view at index 0, and its
        // binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_item_card_left_image"},
            new int[] {4},
            new int[] {com.lorvarex.mango.R.layout.view_item_card_left_image});
        // Views found by id rather than by tag: green_line goes to slot 5 and content to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lorvarex.mango.R.id.green_line, 5);
        sViewsWithIds.put(com.lorvarex.mango.R.id.content, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ViewCardTemplateHeaderItemActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewCardTemplateHeaderItemActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot. Slot 4 holds a ViewItemCardLeftImageBinding rather than a View,
        // because that layout is included.
        super(bindingComponent, root, 1
            , (View) bindings[6]
            , (Button) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (ViewItemCardLeftImageBinding) bindings[4]
            , (TextView) bindings[1]
            );
        this.button.setTag(null);
        this.icon.setTag(null);
        // Registers leftImage as a child binding of this one.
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
        // Also invalidates the included binding, so that a full pass re-binds the child's own
        // views.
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
        // Pending work in the child counts as pending here, so a caller waiting on this binding
        // also waits for the left image.
        if (leftImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included binding observes on the same lifecycle.
        leftImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the layout's bound variable
        if (6 == variableId) {
            this.mAction = (CardHeaderAction) variable;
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
                // Slot 0 changes go to onChangeLeftImage, which sets bit 0x1.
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
        String actionItemText = null;
        CardItem actionItem = null;
        CardImage actionHeaderImage = null;
        CardHeader actionHeader = null;
        CardHeaderAction action = mAction;
        String actionHeaderHeadline = null;
        Action actionAction = null;

        // Mask 0x6 means the action or invalidateAll bit. A leftImage-only change (0x1) skips this
        // block and the view writes, and only runs the child binding at the end.
        if ((dirtyFlags & 0x6L) != 0) {



                if (action != null) {
                    // read action.item
                    actionItem = action.getItem();
                    // read action.action
                    actionAction = action.getAction();
                    // read action.header
                    actionHeader = action.getHeader();
                }


                // The button text comes from action.action.text, even though the local is named
                // actionItemText. A null action leaves it null.
                if (actionAction != null) {
                    // read action.action.text
                    actionItemText = actionAction.getText();
                }
                if (actionHeader != null) {
                    // read action.header.cardImage
                    actionHeaderImage = actionHeader.getCardImage();
                    // read action.header.headline
                    actionHeaderHeadline = actionHeader.getHeadline();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.button, actionItemText);
            CustomBindingsKt.bindCardImage(this.icon, actionHeaderImage);
            // Passes the action's CardItem into the included binding. That binding applies it when
            // executeBindingsOn runs below.
            this.leftImage.setCardItem(actionItem);
            TextViewBindingAdapter.setText(this.title, actionHeaderHeadline);
            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(actionHeaderHeadline);
            }
        }
        // Set only on a full invalidation pass, because three lines is a constant that no variable
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.leftImage.setMaxLines(3);
        }
        // Runs last, so the child sees the item and max lines set in this same pass.
        executeBindingsOn(leftImage);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftImage
        flag 1 (0x2L): action
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
