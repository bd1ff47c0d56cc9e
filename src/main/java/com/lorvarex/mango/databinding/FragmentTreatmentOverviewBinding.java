/*
 * Declares the base binding for the treatment overview screen: it keeps the action button, content
 * layout and ViewPager2 as fields, plus a bindable TreatmentOverviewFragment and
 * TreatmentOverviewViewModel.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTreatmentOverviewBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 overviewPager;
    // variables
    @Bindable
    public com.lorvarex.features.home.ui.fragments.TreatmentOverviewFragment mFragment;
    @Bindable
    public com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel mViewModel;

    /**
     * Also receives the header image, TabLayout and section title, which go no further than this
     * constructor; the component, root and local field count pass to ViewDataBinding.
     */
    public FragmentTreatmentOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , ImageView headerImage
        , com.google.android.material.tabs.TabLayout pagerLinks
        , TextView sectionTitle
        , androidx.viewpager2.widget.ViewPager2 overviewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.overviewPager = overviewPager;
    }
}
