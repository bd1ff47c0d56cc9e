/*
 * Abstract holder for a card with an image on the right side. It keeps four of the eight views
 * given to its constructor and declares bindable maxLines and cardItem variables, which
 * ViewItemCardRightImageBindingImpl sets and binds. badgeImage, both guidelines and mainLayout are
 * accepted but not stored.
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

public abstract class ViewItemCardRightImageBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView titleView;
    // variables
    @Bindable
    public Integer maxLines;
    @Bindable
    public CardItem cardItem;

    /**
     * Order matters because types repeat: three TextViews come in the order subtitle, description,
     * title. ViewItemCardRightImageBindingImpl therefore passes bindings[3], [5] and [4].
     */
    public ViewItemCardRightImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout badgeImage
        , Guideline guidelineRightEnd
        , Guideline guidelineRightStart
        , ImageView imageView
        , LinearLayout mainLayout
        , TextView subtitleView
        , TextView descriptionView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    public abstract void setMaxLines(@Nullable java.lang.Integer MaxLines);

    public abstract void setCardItem(@Nullable com.lorvarex.features.home.domain.CardItem CardItem);
}
