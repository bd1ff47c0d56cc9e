/*
 * Binds the today screen: a NestedScrollView holding a LinearLayout with the greetings banner
 * include, and a RecyclerView fed from TodayViewModel.getCardsAdapter(). The included
 * ViewCardBannerGreetingsBinding is treated as a child binding: invalidation, pending checks and
 * the lifecycle owner are forwarded to it, the view model is handed to it, and executeBindings
 * runs it after the parent's own work.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentTodayBindingImpl extends FragmentTodayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Four slots in all; the view_card_banner_greetings include sits inside the view at slot
        // 1, and its binding goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"view_card_banner_greetings"},
            new int[] {3},
            new int[] {com.lorvarex.mango.R.layout.view_card_banner_greetings});
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mboundView1;

    public FragmentTodayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private FragmentTodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: through setContainedBinding the included binding is observed as
        // local id 0, so its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (com.lorvarex.mango.databinding.ViewCardBannerGreetingsBinding) bindings[3]
            );
        setContainedBinding(this.bannerGreetingsBinding);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 takes the RecyclerView from slot 2, and mboundView2 the LinearLayout from
        // slot 1 that holds the include.
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2.setTag(null);
        root.setTag(com.lorvarex.mango.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child too makes the next pass rebind both layouts, not only the
        // parent's 0x4 work.
        bannerGreetingsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one, even when the
        // parent's own flags are zero.
        if (bannerGreetingsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            this.viewModel = (com.lorvarex.features.home.viewmodels.TodayViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the banner binding on the same lifecycle owner as this one.
        bannerGreetingsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                com.lorvarex.mango.databinding.ViewCardBannerGreetingsBinding bannerGreetings = (com.lorvarex.mango.databinding.ViewCardBannerGreetingsBinding) object;
                return onChangeBannerGreetingsBinding(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeBannerGreetingsBinding(int fieldId) {
        // Only BR._all marks flag 0; that bit is in no mask of executeBindings, so it only marks
        // the binding pending until the next pass runs the child.
        if (fieldId == com.lorvarex.mango.BR._all) {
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
        com.lorvarex.features.home.ui.adapters.CardsAdapter viewModelCardsAdapter = null;
        com.lorvarex.features.home.viewmodels.TodayViewModel viewModel = this.viewModel;

        // 0x6 means the view model or full invalidation; a null view model leaves the adapter null
        // and hands null to the banner as well.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cardsAdapter
                    viewModelCardsAdapter = viewModel.getCardsAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.bannerGreetingsBinding.setViewModel(viewModel);
            com.lorvarex.databinding.CustomBindingsKt.setRecyclerAdapter(this.mboundView1, viewModelCardsAdapter);
        }
        // Runs the banner's pending bindings after setViewModel above, so the child binds against
        // the new view model in this same pass.
        executeBindingsOn(bannerGreetingsBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerGreetings
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
