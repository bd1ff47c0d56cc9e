/*
 * Abstract holder for a card layout that keeps nine view references as fields, including an
 * IconView. It also declares two bindable variables, mMaxLines and mCardItem, whose setters
 * subclasses must implement. The constructor takes thirteen views, and the two guidelines,
 * imageFrame and mainLayout are accepted but not stored.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardItem;
import com.lorvarex.ui.views.IconView;

public abstract class ViewItemCardLeftImageBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView secondaryImage;
    @NonNull
    public final IconView iconView;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView descriptionView;
    // variables
    @Bindable
    public Integer mMaxLines;
    @Bindable
    public CardItem mCardItem;

    /**
     * Views are matched by position. Several parameters share the ImageView or TextView type, so
     * passing them in the wrong order still compiles but binds the wrong views.
     */
    public ViewItemCardLeftImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , ImageView secondaryImage
        , Guideline firstGuideline
        , Guideline secondGuideline
        , IconView iconView
        , ImageView thumbnail
        , FrameLayout imageFrame
        , LinearLayout mainLayout
        , ImageView badgeImage
        , ImageView overlayImage
        , TextView titleView
        , TextView subtitleView
        , TextView descriptionView
    ) {
        // _localFieldCount sets how many observable slots the superclass tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.secondaryImage = secondaryImage;
        this.iconView = iconView;
        this.thumbnail = thumbnail;
        this.badgeImage = badgeImage;
        this.overlayImage = overlayImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }

    /**
     * Null is allowed by the annotation. How a null value is shown is up to the implementing
     * class.
     */
    public abstract void setMaxLines(@Nullable java.lang.Integer MaxLines);

    public abstract void setCardItem(@Nullable com.lorvarex.features.home.domain.CardItem CardItem);
}
