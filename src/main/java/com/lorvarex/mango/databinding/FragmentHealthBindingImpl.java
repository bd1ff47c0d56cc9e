/*
 * Binds a MyHealthViewModel to a screen that shows a RecyclerView of cards and an empty-state
 * text. One observable is watched, in slot 0: the view model's hasCards ObservableBoolean. A
 * change to it, or a newly set view model, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings copies and clears the bits. It re-reads hasCards on every pass to set the empty
 * text's visibility, and re-applies the adapter only when the view model was replaced or
 * everything was invalidated.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.databinding.CustomBindingsKt;
import com.lorvarex.features.home.ui.adapters.CardsAdapter;
import com.lorvarex.features.home.viewmodels.MyHealthViewModel;

public class FragmentHealthBindingImpl extends FragmentHealthBinding  {

    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * mapBindings fills a 3-slot array from the root, with no include or view-id map: slot 0 is
     * the root layout, slot 1 the RecyclerView and slot 2 the TextView.
     */
    public FragmentHealthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private FragmentHealthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot (0), used for viewModel.hasCards.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.emptyText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardsList.setTag(null);
        root.setTag(2131296639, this);
        invalidateAll();
    }

    /**
     * Sets bit 2 (0x4), which both masks in executeBindings contain, so a full pass reapplies both
     * the adapter and the visibility.
     */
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

    /**
     * Id 8 stores the view model and sets bit 1 (0x2); any other id returns false. Bit 1 is in
     * 0x6, so the adapter is fetched again and set on cardsList.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the variable id of viewModel
        if (8 == variableId) {
            this.viewModel = (MyHealthViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            case 0 : {
                ObservableBoolean observableShown = (ObservableBoolean) object;
                return onChangeObservableShown(fieldId);
            }
        }
        return false;
    }
    /**
     * Sets bit 0 only when fieldId is 0 and returns true; other field ids are ignored.
     */
    public final boolean onChangeObservableShown(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, if hasCards flips from false to true, the flags are 0x1. The 0x7 mask matches,
     * so hasCards is re-read and emptyText becomes GONE. The 0x6 mask does not match, so
     * setRecyclerAdapter is skipped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean observableShown = null;
        int observableShownGetBooleanIntVISIBLEInt = 0;
        MyHealthViewModel viewModel = this.viewModel;
        boolean observableShownGetBoolean = false;
        CardsAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }

                    // Unlike the adapter, hasCards is read and re-registered on any dirty bit, so
                    // a new view model changes which ObservableBoolean slot 0 follows. With a null
                    // view model, slot 0 is registered with null, the boolean stays false and
                    // emptyText is VISIBLE.
                    if (viewModel != null) {
                        observableShown = viewModel.getHasCards();
                    }
                    updateRegistration(0, observableShown);


                    if (observableShown != null) {
                        observableShownGetBoolean = observableShown.get();
                    }

                if((dirtyFlags & 0x7L) != 0) {
                    if(observableShownGetBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // the empty text is hidden while the view model reports it as shown
                observableShownGetBooleanIntVISIBLEInt = (observableShownGetBoolean) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.emptyText.setVisibility(observableShownGetBooleanIntVISIBLEInt);
        }
        // With a null view model, a null adapter is passed to setRecyclerAdapter.
        if ((dirtyFlags & 0x6L) != 0) {
            CustomBindingsKt.setRecyclerAdapter(this.cardsList, viewModelAdapter);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasCards
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.hasCards is false
        flag 4 (0x10L): viewModel.hasCards is true
    flag mapping end*/
}
