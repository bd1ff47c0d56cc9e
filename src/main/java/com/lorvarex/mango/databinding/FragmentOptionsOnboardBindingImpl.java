/*
 * Binds the options onboarding screen. The profile view model's greeting LiveData fills the
 * description text, and the back and next buttons call into the fragment's delegate. setVariable,
 * a greeting change and invalidateAll each set their own dirty bit. executeBindings snapshots and
 * clears the bits, then redoes only the work those bits select. The two click listeners are built
 * once and read mOnboardFragment at click time, so a fragment set later still takes effect.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lorvarex.features.flows.OptionsOnboardFragment;
import com.lorvarex.mango.generated.callback.OnClickListener;
import com.lorvarex.viewmodels.CouchUserProfileViewModel;

public class FragmentOptionsOnboardBindingImpl extends FragmentOptionsOnboardBinding implements OnClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Title and subtitle take slots 4 and 5. The root and the three bound views fill slots 0
        // to 3 without an entry.
        sViewsWithIds.put(2131297763, 4);
        sViewsWithIds.put(2131297764, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback25;
    @Nullable
    public final View.OnClickListener mCallback26;

    public FragmentOptionsOnboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentOptionsOnboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the greeting LiveData. Slot order
        // is descriptionText 1, nextButton 2 and backButton 3.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descriptionText.setTag(null);
        root.setTag(2131296639, this);
        // The second argument comes back as sourceId in _internalCallbackOnClick. Both listeners
        // must exist before invalidateAll, because the first pass attaches them.
        mCallback25 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone suffices, because both masks in executeBindings include it; the
                // greeting and the listeners are both redone.
                mDirtyFlags = 0x8L;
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
        // 2 is the id of the onboard fragment variable, 8 that of the profile view model
        if (2 == variableId) {
            // Only 0x2 gets set, which neither mask in executeBindings tests. A new fragment
            // changes no view, and clicks pick it up from the field.
            this.mOnboardFragment = (OptionsOnboardFragment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (8 == variableId) {
            this.mProfileViewModel = (CouchUserProfileViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(8);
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
                LiveData<?> profileViewModelGreeting = (LiveData<?>) object;
                // Local field 0 is the greeting LiveData registered in executeBindings, so any
                // other id is ignored.
                return onChangeProfileViewModelGreeting(fieldId);
        }
        return false;
    }
    public final boolean onChangeProfileViewModelGreeting(int fieldId) {
        // 0 is the id that stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    // Returning true tells ViewDataBinding that this binding is now dirty.
                    return true;
            }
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
        CouchUserProfileViewModel profileViewModel = mProfileViewModel;
        String profileViewModelGreetingGetValue = null;
        LiveData<String> profileViewModelGreeting = null;

        // 0xd is 0x1 | 0x4 | 0x8: the greeting changed, the view model changed, or invalidateAll
        // ran. For example, setting only the view model gives 0x4, and 0x4 & 0xd = 0x4, so the
        // greeting is fetched again.
        if ((dirtyFlags & 0xdL) != 0) {

                if (profileViewModel != null) {
                    profileViewModelGreeting = profileViewModel.getGreeting();
                }
                // This runs even with a null LiveData, so swapping out or removing the view model
                // drops the observer of the old greeting.
                updateLiveDataRegistration(0, profileViewModelGreeting);

                if (profileViewModelGreeting != null) {
                    profileViewModelGreetingGetValue = profileViewModelGreeting.getValue();
                }
        }
        // 0x8 comes only from invalidateAll or the all-ones start value, so greeting or variable
        // changes never re-attach the listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backButton.setOnClickListener(mCallback26);
            this.nextButton.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null greeting, from a missing view model or an empty LiveData, is passed on as
            // null text.
            TextViewBindingAdapter.setText(this.descriptionText, profileViewModelGreetingGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // source 1 is the next button, source 2 the back button
        if (sourceId == 1) {
            OptionsOnboardFragment onboardFragment = mOnboardFragment;
            // A click that arrives before a fragment is set does nothing.
            if (onboardFragment != null) {
                onboardFragment.getDelegate().onComplete();
            }
        }
        else if (sourceId == 2) {
            OptionsOnboardFragment onboardFragment = mOnboardFragment;
            if (onboardFragment != null) {
                onboardFragment.getDelegate().goBack();
            }
        }
    }
    /**
     * Every bit starts set, so the first pass runs all three branches.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileViewModel.greeting
        flag 1 (0x2L): onboardFragment
        flag 2 (0x4L): profileViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
