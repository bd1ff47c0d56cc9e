/*
 * Binds the profile detail screen: five rows (cards, prescriptions, settings, help, development)
 * each open a navigation destination when clicked, and three of them are shown or hidden from the
 * ProfileDetailViewModel. setVariable and the two ObservableBoolean callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, reads hasCards,
 * hasPrescriptions and debugEnabled as their bits require, turns each into View.VISIBLE or
 * View.GONE and applies it. Click listeners are attached on full invalidation, and each reports a
 * fixed source id to _internalCallbackOnClick, which picks the destination from that id.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click-callback Listener so all five OnClickListener objects call back into
 * _internalCallbackOnClick with their own source id.
 */
@SuppressWarnings("unchecked")
public class FragmentProfileDetailBindingImpl extends FragmentProfileDetailBinding implements com.lorvarex.mango.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Chevrons and texts are found by view id into slots 6 to 15 of the sixteen-slot bindings
        // array; slot 0 is the LinearLayout kept as mboundView0 and slots 1 to 5 hold the five row
        // layouts.
        sViewsWithIds.put(com.lorvarex.mango.R.id.cards_chevron, 6);
        sViewsWithIds.put(com.lorvarex.mango.R.id.cards_text, 7);
        sViewsWithIds.put(com.lorvarex.mango.R.id.prescriptions_chevron, 8);
        sViewsWithIds.put(com.lorvarex.mango.R.id.prescriptions_text, 9);
        sViewsWithIds.put(com.lorvarex.mango.R.id.settings_chevron, 10);
        sViewsWithIds.put(com.lorvarex.mango.R.id.settings_text, 11);
        sViewsWithIds.put(com.lorvarex.mango.R.id.help_chevron, 12);
        sViewsWithIds.put(com.lorvarex.mango.R.id.help_text, 13);
        sViewsWithIds.put(com.lorvarex.mango.R.id.development_chevron, 14);
        sViewsWithIds.put(com.lorvarex.mango.R.id.development_text, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback46;
    @Nullable
    public final android.view.View.OnClickListener mCallback48;
    @Nullable
    public final android.view.View.OnClickListener mCallback50;
    @Nullable
    public final android.view.View.OnClickListener mCallback45;
    @Nullable
    public final android.view.View.OnClickListener mCallback47;

    public FragmentProfileDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentProfileDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers viewModel.hasCards (id 0) and viewModel.hasPrescriptions (id
        // 1); debugEnabled is a plain boolean and gets no observer.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // The row layouts' tags are cleared after mapping; the root is then tagged with this
        // binding under R.id.dataBinding so it can be looked up from that view.
        this.cardsLayout.setTag(null);
        this.developmentLayout.setTag(null);
        this.helpLayout.setTag(null);
        this.prescriptionsLayout.setTag(null);
        this.settingsLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.lorvarex.mango.R.id.dataBinding, this);
        // listeners
        mCallback46 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 4);
        mCallback50 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 5);
        mCallback45 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 1);
        mCallback47 = new com.lorvarex.mango.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 (flag 4) lies in every mask executeBindings tests, so the pass after this
                // rereads all three values and attaches all five listeners.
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
        // Id 5 stores navProfileDetail and sets 0x4, a bit no mask in executeBindings includes, so
        // no view changes; id 8 stores the view model and sets 0x8, which recomputes all three
        // visibilities. Other ids return false.
        if (5 == variableId) {
            this.navProfileDetail = (com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else if (8 == variableId) {
            this.viewModel = (com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel) variable;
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
        // Local id 0 is the hasCards ObservableBoolean and 1 the hasPrescriptions one, as
        // registered by updateRegistration in executeBindings; an unknown id returns false.
        switch (localFieldId) {
            case 0 : {
                androidx.databinding.ObservableBoolean viewModelHasCards = (androidx.databinding.ObservableBoolean) object;
                return onChangeViewModelHasCards(fieldId);
            }
            case 1 : {
                androidx.databinding.ObservableBoolean viewModelHasPrescriptions = (androidx.databinding.ObservableBoolean) object;
                return onChangeViewModelHasPrescriptions(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeViewModelHasCards(int fieldId) {
        // Only BR._all marks flag 0 and returns true, telling the base class to rebind; other
        // field ids are ignored.
        if (fieldId == com.lorvarex.mango.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHasPrescriptions(int fieldId) {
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
        int viewModelHasCardsViewVISIBLEViewGONE = 0;
        int viewModelDebugEnabledViewVISIBLEViewGONE = 0;
        int viewModelHasPrescriptionsViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelHasCards = null;
        boolean viewModelHasCardsGet = false;
        boolean viewModelDebugEnabled = false;
        androidx.databinding.ObservableBoolean viewModelHasPrescriptions = null;
        boolean viewModelHasPrescriptionsGet = false;

        // The flags are copied and zeroed under the lock, so a change during this pass sets new
        // bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel viewModel = this.viewModel;
        // 0x1b covers flags 0, 1, 3 and 4; with only 0x4 (navProfileDetail) set, nothing is read
        // and no view changes.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 means hasCards, the view model or full invalidation; for example, a hasCards
            // change sets only 0x1, so only the cards row is recomputed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasCards
                        viewModelHasCards = viewModel.getHasCards();
                    }
                    // Registers observer id 0 on the current hasCards field, dropping the one from
                    // any earlier view model; a null view model leaves the field null.
                    updateRegistration(0, viewModelHasCards);


                    // A null view model or null field leaves the value false, so the cards row
                    // becomes View.GONE.
                    if (viewModelHasCards != null) {
                        // read viewModel.hasCards.get()
                        viewModelHasCardsGet = viewModelHasCards.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelHasCardsGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.hasCards.get() ? View.VISIBLE : View.GONE
                    viewModelHasCardsViewVISIBLEViewGONE = ((viewModelHasCardsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // debugEnabled is reread only when the view model is set or on full invalidation
            // (0x18), since it has no observer; a change inside the view model alone does not
            // reach developmentLayout.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.debugEnabled
                        viewModelDebugEnabled = viewModel.getDebugEnabled();
                    }

                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelDebugEnabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.debugEnabled ? View.VISIBLE : View.GONE
                    viewModelDebugEnabledViewVISIBLEViewGONE = ((viewModelDebugEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasPrescriptions
                        viewModelHasPrescriptions = viewModel.getHasPrescriptions();
                    }
                    // Same as hasCards but under observer id 1; a false or missing value hides the
                    // prescriptions row.
                    updateRegistration(1, viewModelHasPrescriptions);


                    if (viewModelHasPrescriptions != null) {
                        // read viewModel.hasPrescriptions.get()
                        viewModelHasPrescriptionsGet = viewModelHasPrescriptions.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelHasPrescriptionsGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.hasPrescriptions.get() ? View.VISIBLE : View.GONE
                    viewModelHasPrescriptionsViewVISIBLEViewGONE = ((viewModelHasPrescriptionsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are set only under 0x10, so each layout keeps its listener across later
            // passes.
            this.cardsLayout.setOnClickListener(mCallback45);
            this.developmentLayout.setOnClickListener(mCallback50);
            this.helpLayout.setOnClickListener(mCallback48);
            this.prescriptionsLayout.setOnClickListener(mCallback46);
            this.settingsLayout.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: with hasCards true the value is View.VISIBLE; when hasCards then becomes
            // false, flag 0x1 reruns this line with View.GONE.
            this.cardsLayout.setVisibility(viewModelHasCardsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.prescriptionsLayout.setVisibility(viewModelHasPrescriptionsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // developmentLayout follows debugEnabled: VISIBLE when true, GONE when false or when
            // the view model is null.
            this.developmentLayout.setVisibility(viewModelDebugEnabledViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // navProfileDetail.HELP
        com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail navProfileDetailHELP = com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail.HELP;
        // navProfileDetail.PRESCRIPTIONS
        com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail navProfileDetailPRESCRIPTIONS = com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail.PRESCRIPTIONS;
        // navProfileDetail.SETTINGS
        com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail navProfileDetailSETTINGS = com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail.SETTINGS;
        // navProfileDetail.CARDS
        com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail navProfileDetailCARDS = com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail.CARDS;
        // navProfileDetail.DEVELOPMENT
        com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail navProfileDetailDEVELOPMENT = com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail.DEVELOPMENT;

        // The sourceId picks the destination; each branch navigates with the NavController found
        // from the clicked view, passing no arguments or options. An id outside 1 to 5 does
        // nothing.
        switch(sourceId) {
            case 2: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                androidx.navigation.Navigation.findNavController(callbackArg_0);


                // Navigation.findNavController throws IllegalStateException if the clicked view
                // has no NavController above it.
                androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(com.lorvarex.mango.R.id.navigation_prescriptions, null, null);
                break;
            }
            case 4: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                androidx.navigation.Navigation.findNavController(callbackArg_0);


                androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(com.lorvarex.mango.R.id.navigation_help, null, null);
                break;
            }
            case 5: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                androidx.navigation.Navigation.findNavController(callbackArg_0);


                androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(com.lorvarex.mango.R.id.navigation_prog_development, null, null);
                break;
            }
            case 1: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                androidx.navigation.Navigation.findNavController(callbackArg_0);


                androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(com.lorvarex.mango.R.id.navigation_cards, null, null);
                break;
            }
            case 3: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                androidx.navigation.Navigation.findNavController(callbackArg_0);


                androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(com.lorvarex.mango.R.id.navigation_settings, null, null);
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasCards
        flag 1 (0x2L): viewModel.hasPrescriptions
        flag 2 (0x4L): navProfileDetail
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.hasPrescriptions.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.hasPrescriptions.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.debugEnabled ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.debugEnabled ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.hasCards.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.hasCards.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
