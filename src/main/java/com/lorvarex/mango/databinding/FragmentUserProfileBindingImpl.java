/*
 * Links the profile layout's views to the binding without binding any data to them. The
 * constructor collects six views, passes five to the base class, keeps the root here, clears the
 * tags of profileLayout and the root, and requests one rebind. setVariable accepts the view model
 * id but does not keep the value, so no later call changes a view.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds no variable-driven bindings: executeBindings() only clears the flags and touches no
 * view.
 */
public class FragmentUserProfileBindingImpl extends FragmentUserProfileBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array, so mapBindings stores those
        // four views at slots 2 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297793, 2);
        sViewsWithIds.put(2131297794, 3);
        sViewsWithIds.put(2131296516, 4);
        sViewsWithIds.put(2131296991, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5: the root, profileLayout and the four views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor out of order, for example the view with id 2131296516
        // lands in slot 4 and becomes the first argument, divider.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.profileLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tags the root view with this binding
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
        // The value is cast, so a wrong type throws ClassCastException, but it is then dropped and
        // no dirty bit is set.
        if (8 == variableId) {
            com.lorvarex.features.profile.viewmodels.UserProfileViewModel viewModel = (com.lorvarex.features.profile.viewmodels.UserProfileViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clearing the flags is all a pass does; afterwards hasPendingBindings returns
                // false.
                mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
