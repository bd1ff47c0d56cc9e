/*
 * Abstract holder for a card that keeps an image view and a title text view, both passed in by a
 * subclass constructor, together with a bindable cardImage variable.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardImage;

public abstract class ViewItemCardImageBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    // variables
    @Bindable
    public CardImage cardImage;

    public ViewItemCardImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    /**
     * ViewItemCardImageBindingImpl implements this by storing the value, which may be null, and
     * scheduling a rebind.
     */
    public abstract void setCardImage(@Nullable com.lorvarex.features.home.domain.CardImage CardImage);
}
