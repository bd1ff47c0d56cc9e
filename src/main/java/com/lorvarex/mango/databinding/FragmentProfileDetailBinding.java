/*
 * Declares the base binding for the profile detail screen: the five row layouts it exposes for
 * clicks and visibility, and the two bindable variables, a ProfileDetailViewModel and a
 * NavProfileDetail value, that FragmentProfileDetailBindingImpl sets through setVariable.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentProfileDetailBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout developmentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout helpLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout prescriptionsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout settingsLayout;
    // variables
    @Bindable
    public com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel viewModel;
    @Bindable
    public com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel.NavProfileDetail navProfileDetail;

    /**
     * Receives a chevron, a layout and a text view for each of the five rows, grouped by kind;
     * only the layouts become fields, and the component, root and local field count go on to
     * ViewDataBinding.
     */
    public FragmentProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView cardsChevron
        , ImageView developmentChevron
        , ImageView helpChevron
        , ImageView prescriptionsChevron
        , ImageView settingsChevron
        , androidx.constraintlayout.widget.ConstraintLayout cardsLayout
        , androidx.constraintlayout.widget.ConstraintLayout developmentLayout
        , androidx.constraintlayout.widget.ConstraintLayout helpLayout
        , androidx.constraintlayout.widget.ConstraintLayout prescriptionsLayout
        , androidx.constraintlayout.widget.ConstraintLayout settingsLayout
        , TextView cardsText
        , TextView developmentText
        , TextView helpText
        , TextView prescriptionsText
        , TextView settingsText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardsLayout = cardsLayout;
        this.developmentLayout = developmentLayout;
        this.helpLayout = helpLayout;
        this.prescriptionsLayout = prescriptionsLayout;
        this.settingsLayout = settingsLayout;
    }
}
