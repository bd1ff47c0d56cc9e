/*
 * Abstract binding for a right-image card template; it holds only the CardSimpleItem that its
 * subclass binds.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardSimpleItem;

public abstract class ViewCardTemplateRightImageBinding extends ViewDataBinding {

    /**
     * Null until setVariable stores a value.
     */
    @Bindable
    public CardSimpleItem mItem;

    public ViewCardTemplateRightImageBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
