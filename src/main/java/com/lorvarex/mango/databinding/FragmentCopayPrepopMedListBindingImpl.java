/*
 * Connects the copay prepop med list layout to its two view models without binding any expression.
 * The constructor maps six views and marks the binding for a first pass, each setter flags its
 * view model and schedules a rebind, and executeBindings only clears those flags. mDirtyFlags is
 * shared by all of them under the object's lock: bit 0x1 is the profile model, 0x2 the list model
 * and 0x4 a full invalidate.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_copay_prepop_med_list. CopayPrepopMedListFragment sets the profile view
 * model as viewModel (8) and the prepop list view model as viewmodel (9); the list itself is filled
 * by the fragment's adapter, so the layout binds no expressions of its own.
 */
public class FragmentCopayPrepopMedListBindingImpl extends FragmentCopayPrepopMedListBinding  {

    /**
     * Both stay null: the layout has no included layouts and no views found only by id, so
     * mapBindings fills its array from tagged views alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentCopayPrepopMedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six views; the private constructor casts them by index, with the
        // root ConstraintLayout at 0 and the RecyclerView at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCopayPrepopMedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears each mapped view's tag after mapping; setRootTag then keeps this binding on the
        // root view so it can be found again.
        this.button.setTag(null);
        this.closeButton.setTag(null);
        this.container.setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, so only the invalidate bit 0x4 is pending
                // after this call.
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
        // Unknown variable ids return false so the caller knows this layout does not declare them.
        if (com.lorvarex.mango.BR.viewModel == variableId) {
            setCouchUserProfileViewModel((com.lorvarex.viewmodels.CouchUserProfileViewModel) variable);
        }
        else if (com.lorvarex.mango.BR.viewmodel == variableId) {
            setPrepopMedListViewModel((com.lorvarex.viewmodels.PrepopMedListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCouchUserProfileViewModel(@Nullable com.lorvarex.viewmodels.CouchUserProfileViewModel CouchUserProfileViewModel) {
        this.mCouchUserProfileViewModel = CouchUserProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lorvarex.mango.BR.viewModel);
        super.requestRebind();
    }
    public void setPrepopMedListViewModel(@Nullable com.lorvarex.viewmodels.PrepopMedListViewModel PrepopMedListViewModel) {
        this.mPrepopMedListViewModel = PrepopMedListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lorvarex.mango.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and reset under the lock, so a setter running meanwhile either lands before the
        // reset or stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couchUserProfileViewModel
        flag 1 (0x2L): prepopMedListViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
