/*
 * Ties the two onboarding buttons to the fragment's isLastSlide flag and its click delegate.
 * Setting the fragment marks it dirty, and executeBindings reads isLastSlide, registers it as
 * local field 0 and sets both buttons visible or invisible from its value. Later changes to that
 * observable come back through onFieldChange and onBooleanChanged, which only set bit 0x1;
 * returning true there makes the base class request a rebind. Clicks go through two callback
 * objects that report source ids 1 and 2 back into _internalCallbackOnClick.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows both buttons only on the last slide and routes their clicks to the fragment's delegate.
 * Dirty bits: 0x1 isLastSlide changed, 0x2 fragment set, 0x4 full rebind from invalidateAll(), the only bit
 * that attaches click listeners.
 */
public class OnboardingSlidersFragmentBindingImpl extends OnboardingSlidersFragmentBinding implements com.lorvarex.mango.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with this id goes to slot 3, which becomes the viewpager argument of the base
        // constructor.
        sViewsWithIds.put(2131296530, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public OnboardingSlidersFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, completeButton at 1, skipButton at 2 and the viewpager at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private OnboardingSlidersFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the fragment's isLastSlide observable, handled as case 0 in
        // onFieldChange().
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.completeButton.setTag(null);
        this.skipButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296639, this);
        // listeners
        mCallback2 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 2);
        // Each callback carries its source id: mCallback1 (id 1) is attached to completeButton and
        // mCallback2 (id 2) to skipButton.
        mCallback1 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 1);
        // Comes after both callbacks exist, because the 0x4 pass it requests is the one that
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 2 is accepted; any other id returns false and leaves the fragment unchanged.
        if (2 == variableId) {
            this.mFragment = (com.lorvarex.features.onboardingsliders.OnboardingSlidersFragment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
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
                androidx.databinding.ObservableBoolean fragmentIsLastSlide = (androidx.databinding.ObservableBoolean) object;
                // The cast value is not used; only the field id decides whether a rebind is
                // needed.
                return onBooleanChanged(fieldId);
        }
        return false;
    }
    public final boolean onBooleanChanged(int fieldId) {
        // field id 0 means every property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to one named property (fieldId other than 0) is ignored, since an
        // ObservableBoolean carries only its value.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvarex.features.onboardingsliders.OnboardingSlidersFragment fragment = mFragment;
        androidx.databinding.ObservableBoolean fragmentIsLastSlide = null;
        boolean fragmentIsLastSlideB = false;

        // Any of the three bits re-reads the flag, so a new fragment, a flag change or a full
        // rebind all refresh visibility.
        if ((dirtyFlags & 0x7L) != 0) {


                if (fragment != null) {
                    // read fragment.isLastSlide
                    fragmentIsLastSlide = fragment.isLastSlide();
                }
                // Passing null when the fragment or its flag is null drops the old registration,
                // so an observable left behind by a previous fragment stops driving this binding.
                updateRegistration(0, fragmentIsLastSlide);


                // A null observable leaves the value false, which hides both buttons.
                if (fragmentIsLastSlide != null) {
                    // read fragment.isLastSlide.get()
                    fragmentIsLastSlideB = fragmentIsLastSlide.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(fragmentIsLastSlideB) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // INVISIBLE rather than GONE keeps each button's space in the layout; for example
            // isLastSlide true shows both, false hides both.
            this.completeButton.setVisibility((fragmentIsLastSlideB) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            this.skipButton.setVisibility((fragmentIsLastSlideB) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        // Only the full-rebind bit attaches listeners, so they are set once after invalidateAll
        // and not again on each flag change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.completeButton.setOnClickListener(mCallback1);
            this.skipButton.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is the complete button.
            case 1: {
                // localize variables for thread safety
                // fragment
                com.lorvarex.features.onboardingsliders.OnboardingSlidersFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // A click before a fragment is set does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.getDelegate().onComplete();
                }
                break;
            }
            // Source id 2 is the skip button, handled the same way but calling onSkip.
            case 2: {
                // localize variables for thread safety
                // fragment
                com.lorvarex.features.onboardingsliders.OnboardingSlidersFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.getDelegate().onSkip();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
