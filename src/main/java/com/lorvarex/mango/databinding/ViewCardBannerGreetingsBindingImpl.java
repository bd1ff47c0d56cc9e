/*
 * Fills the greeting card from three observables on the view model. The user name drives
 * bannerText and its visibility, greetingBackground picks the image resource, and greetingText
 * sets both the greeting label and the image's content description. executeBindings reads only the
 * observables whose bits are dirty, registers each under local field 0, 1 or 2, and writes only to
 * the views those bits cover. Observable changes arrive through onFieldChange, which routes each
 * local field to one handler that sets one bit and returns true so the base class schedules a
 * pass.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Bits: 0x1 userName, 0x2 greetingBackground, 0x4 greetingText changed; 0x8 view model set; 0x10
 * full rebind from invalidateAll(). Each section's mask is its own bit plus 0x8 and 0x10, so 0x19 covers
 * userName, 0x1a the background and 0x1c the greeting text.
 */
public class ViewCardBannerGreetingsBindingImpl extends ViewCardBannerGreetingsBinding  {

    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView imageView;

    public ViewCardBannerGreetingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: cardView at 0, imageView at 1, greetingText at 2 and bannerText at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private ViewCardBannerGreetingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observable: 0 userName, 1 greetingBackground, 2
        // greetingText.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.greetingText.setTag(null);
        this.bannerText.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Delegating to setViewModel means both entry points mark 0x8 and notify the same way.
        if (8 == variableId) {
            setViewModel((com.lorvarex.features.home.viewmodels.TodayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorvarex.features.home.viewmodels.TodayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of the bindable viewModel property before the rebind runs.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                androidx.databinding.ObservableField<java.lang.String> viewModelUserName = (androidx.databinding.ObservableField<java.lang.String>) object;
                // Local field 0 is userName; the cast value is not used.
                return onTitleChanged(fieldId);
            case 1 :
                androidx.databinding.ObservableInt viewModelGreetingBackground = (androidx.databinding.ObservableInt) object;
                return onCountChanged(fieldId);
            case 2 :
                androidx.databinding.ObservableField<java.lang.String> viewModelGreetingText = (androidx.databinding.ObservableField<java.lang.String>) object;
                return onGreetingChanged(fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(int fieldId) {
        // field id 0 means every property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, greetingBackground, by setting 0x2.
     */
    public final boolean onCountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 2, greetingText, by setting 0x4.
     */
    public final boolean onGreetingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means changes that arrive during the pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvarex.features.home.viewmodels.TodayViewModel viewModel = mViewModel;
        // These defaults are read only when a section is skipped, and each view write uses the
        // same mask as its read, so a default is never written to a view by itself.
        java.lang.String viewModelGreetingTextGet = null;
        androidx.databinding.ObservableInt viewModelGreetingBackground = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGreetingBackgroundGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        int viewModelGreetingBackgroundGet = 0;
        boolean viewModelGetUserNameItSIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelGreetingText = null;
        java.lang.String viewModelUserNameGet = null;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a userName change leaves flags at 0x1; 0x1 & 0x19 is nonzero while 0x1 &
            // 0x1a and 0x1 & 0x1c are zero, so only this section re-reads.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    // Registering null when the view model is null removes the earlier
                    // registration for field 0.
                    updateRegistration(0, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }

                    // read viewModel.userName.get().isEmpty()
                    viewModelGetUserNameItSIsEmpty = viewModelUserNameGet != null ? viewModelUserNameGet.isEmpty() : false;
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelGetUserNameItSIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.userName.get().isEmpty() ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGreetingBackgroundGetViewVISIBLEViewGONE = ((viewModelGetUserNameItSIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.greetingBackground
                        viewModelGreetingBackground = viewModel.getGreetingBackground();
                    }
                    // Registers greetingBackground as field 1 so its changes reach onCountChanged.
                    updateRegistration(1, viewModelGreetingBackground);


                    // A null observable leaves the value at 0, which is then passed to
                    // setImageResource.
                    if (viewModelGreetingBackground != null) {
                        // read viewModel.greetingBackground.get()
                        viewModelGreetingBackgroundGet = viewModelGreetingBackground.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.greetingText
                        viewModelGreetingText = viewModel.getGreetingText();
                    }
                    // Registers greetingText as field 2 so its changes reach onGreetingChanged.
                    updateRegistration(2, viewModelGreetingText);


                    // A null observable leaves the text null, which clears both the label and the
                    // content description.
                    if (viewModelGreetingText != null) {
                        // read viewModel.greetingText.get()
                        viewModelGreetingTextGet = viewModelGreetingText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (this.imageView != null) {
                this.imageView.setImageResource(viewModelGreetingBackgroundGet);
            }
        }
        // One string feeds two views: the image's content description and the greeting label.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(viewModelGreetingTextGet);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.greetingText, viewModelGreetingTextGet);
        }
        // A null name counts as not empty, so bannerText stays VISIBLE with no text; only an empty
        // string hides it with GONE.
        if ((dirtyFlags & 0x19L) != 0) {
            this.bannerText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelGreetingBackgroundGetViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerText, viewModelUserNameGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
