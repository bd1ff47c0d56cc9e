/*
 * Declares the binding for the PrePop med row. It keeps references to the row's images, divider,
 * med icon, action image and name view, plus a bindable MedScheduled that a subclass maps onto
 * them. Unlike the schedule bindings, it offers no inflate method of its own.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.lorvarex.features.vallanex.domain.MedScheduled;

public abstract class ViewPrePopMedItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView leftImage;
    @NonNull
    public final android.widget.ImageView rightImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final com.lorvarex.ui.views.IconView medIconView;
    @NonNull
    public final android.widget.ImageView statusImage;
    @NonNull
    public final android.widget.ImageView actionImage;
    @NonNull
    public final android.widget.TextView medNameView;

    @Bindable
    public MedScheduled medScheduled;

    /**
     * Every view argument except the two Guidelines is kept in the final field of the same name,
     * and the local field count goes to ViewDataBinding unchanged.
     */
    public ViewPrePopMedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftImage
        , android.widget.ImageView rightImage
        , View dividerView
        , androidx.constraintlayout.widget.Guideline leftGuideline
        , androidx.constraintlayout.widget.Guideline rightGuideline
        , com.lorvarex.ui.views.IconView medIconView
        , android.widget.ImageView statusImage
        , android.widget.ImageView actionImage
        , android.widget.TextView medNameView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.dividerView = dividerView;
        this.medIconView = medIconView;
        this.statusImage = statusImage;
        this.actionImage = actionImage;
        this.medNameView = medNameView;
    }
}
