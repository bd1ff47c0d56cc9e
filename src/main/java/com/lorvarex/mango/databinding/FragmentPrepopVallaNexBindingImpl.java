/*
 * Keeps a screen of a title, a subtitle, a medication RecyclerView and a clear button in step with
 * a PrePopVallaNexViewModel and a PrePopVallaNexFragment. setVariable and the observable-field
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads just the view-model values whose bits are set,
 * re-registers observers on the greeting and subtitle fields, and writes the title, the subtitle
 * and the adapter. The clear button's click goes through mCallback47 into
 * _internalCallbackOnClick, which acts on whatever fragment is set at that moment.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click-callback Listener so the single OnClickListener built with source id 1
 * reports back here; dirty bits follow the flag mapping at the end of the class.
 */
@SuppressWarnings("unchecked")
public class FragmentPrepopVallaNexBindingImpl extends FragmentPrepopVallaNexBinding implements com.lorvarex.mango.generated.callback.OnClickListener.Listener {

    /**
     * Maps the med_clear_button view id to slot 5 of the bindings array, so mapBindings places
     * that view there when it finds the id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorvarex.mango.R.id.med_clear_button, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback47;

    public FragmentPrepopVallaNexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a six-slot array, indices 0 to 5, which the private
        // constructor casts into the typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentPrepopVallaNexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: id 0 is viewModel.greeting and id 1 is
        // viewModel.subtitle, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.medClearButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.medicationList.setTag(null);
        this.subtitleText.setTag(null);
        this.title.setTag(null);
        root.setTag(com.lorvarex.mango.R.id.dataBinding, this);
        // listeners
        mCallback47 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) is part of every mask executeBindings tests, so the next pass
                // rereads the adapter, greeting and subtitle and also attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(8, vm) sets 0x8, which lies in 0x18, 0x19 and 0x1a, so the next
        // pass reloads the adapter, title and subtitle but not the listener; id 2 sets 0x4, which
        // no mask in executeBindings covers, since the fragment is only read on click. Any other
        // id returns false.
        if (2 == variableId) {
            this.mFragment = (com.lorvarex.features.vallanex.ui.fragments.PrePopVallaNexFragment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else if (8 == variableId) {
            this.mViewModel = (com.lorvarex.features.vallanex.viewmodels.PrePopVallaNexViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(8);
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
            case 0 : {
                androidx.databinding.ObservableField<java.lang.String> viewModelGreeting = (androidx.databinding.ObservableField<java.lang.String>) object;
                return onChangeViewModelGreeting(fieldId);
            }
            case 1 : {
                androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = (androidx.databinding.ObservableField<java.lang.String>) object;
                return onChangeViewModelSubtitle(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeViewModelGreeting(int fieldId) {
        // Only a BR._all notification marks flag 0 and returns true; any other field id returns
        // false and sets nothing.
        if (fieldId == com.lorvarex.mango.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == com.lorvarex.mango.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change arriving while views are
        // being written sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGreetingGet = null;
        java.lang.String viewModelSubtitleGet = null;
        com.lorvarex.features.vallanex.viewmodels.PrePopVallaNexViewModel viewModel = mViewModel;
        com.lorvarex.features.vallanex.ui.adapters.MedListAdapter viewModelAdapter = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGreeting = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;

        if ((dirtyFlags & 0x1bL) != 0) {


                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.greeting
                        viewModelGreeting = viewModel.getGreeting();
                    }
                    // Re-registering id 0 on the current view model's field moves the observer
                    // when the view model is replaced; with a null view model the field stays null
                    // and the title receives null.
                    updateRegistration(0, viewModelGreeting);

                    if (viewModelGreeting != null) {
                        // read viewModel.greeting.get()
                        viewModelGreetingGet = viewModelGreeting.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateRegistration(1, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on full invalidation (0x10); the callback object never changes, so a
            // new fragment needs no reattaching.
            this.medClearButton.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.lorvarex.databinding.CustomBindingsKt.setRecyclerAdapter(this.medicationList, viewModelAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelGreetingGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.lorvarex.features.vallanex.ui.fragments.PrePopVallaNexFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // With no fragment set the click does nothing; otherwise the selected med is cleared
        // before the delegate's onComplete runs.
        if (fragmentJavaLangObjectNull) {




            fragment.getDelegate().getState().setSelectedMed(null);
            fragment.getDelegate().onComplete();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.greeting
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): fragment
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
