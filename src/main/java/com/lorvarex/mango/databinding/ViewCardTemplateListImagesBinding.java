/*
 * Abstract binding for a card that shows a list of images. It keeps the root ConstraintLayout, a
 * RecyclerView and a TextView, and a CardHeaderImages variable for its subclass to bind.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.features.home.domain.CardHeaderImages;

public abstract class ViewCardTemplateListImagesBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;
    /**
     * Null until a subclass stores a value.
     */
    @Bindable
    public CardHeaderImages mImages;

    /**
     * The three views are stored in the order the constructor receives them.
     */
    public ViewCardTemplateListImagesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , RecyclerView recyclerView
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
