package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds cardsRecyclerView to the view model's cardsAdapter. Dirty bits: 0x1 means the view model
 * was set, 0x2 means a full rebind was requested through invalidateAll().
 */
public class FragmentTreatmentOverviewCardListBindingImpl extends FragmentTreatmentOverviewCardListBinding  {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentTreatmentOverviewCardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private FragmentTreatmentOverviewCardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.cardsRecyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296639, this);
        // Must run after every view field is assigned, because executeBindings() reads
        // cardsRecyclerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; 0x2 alone still falls
                // inside the 0x3 mask that executeBindings() checks.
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
        // Only variable id 8 is accepted; any other id leaves state untouched and returns false.
        if (8 == variableId) {
            this.mViewModel = (com.lorvarex.features.home.viewmodels.TreatmentOverviewCardListViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen together under the lock, so a flag raised while binding
            // runs is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvarex.features.home.viewmodels.TreatmentOverviewCardListViewModel viewModel = mViewModel;
        com.lorvarex.features.home.ui.adapters.CardsAdapter androidxDatabindingViewDataBindingSafeUnboxViewModelCardsAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cardsAdapter
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCardsAdapter = viewModel.getCardsAdapter();
                }
        }
        // A null view model passes a null adapter here.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lorvarex.databinding.CustomBindingsKt.setRecyclerAdapter(this.cardsRecyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelCardsAdapter);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
