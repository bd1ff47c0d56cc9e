/*
 * Abstract binding for a card with one Button and a RecyclerView; it holds both views and the
 * CardHeaderItems that its subclass binds.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.features.home.domain.CardHeaderItems;

public abstract class ViewCardTemplateItemsActionBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Null until setVariable stores a value; it is read only in the subclass's executeBindings.
     */
    @Bindable
    public CardHeaderItems mItems;

    public ViewCardTemplateItemsActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
