/*
 * Exposes a card header that has a title and three included image bindings, plus the
 * CardHeaderImages value they show. The constructor passes the binding state to ViewDataBinding,
 * then stores the root layout, the three nested ViewItemCardImageBinding objects and the title.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardHeaderImages;

public abstract class ViewCardTemplateTripleImageBinding extends ViewDataBinding {

    @Bindable
    public CardHeaderImages mHeaderImages;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Each image slot is a nested binding of its own, so its views are reached through that
     * binding rather than directly.
     */
    @NonNull
    public final ViewItemCardImageBinding firstImage;

    @NonNull
    public final ViewItemCardImageBinding secondImage;

    @NonNull
    public final ViewItemCardImageBinding thirdImage;

    @NonNull
    public final TextView titleText;

    public ViewCardTemplateTripleImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ViewItemCardImageBinding firstImage, ViewItemCardImageBinding secondImage, ViewItemCardImageBinding thirdImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.titleText = titleText;
    }

}
