/*
 * Declares the copay modal binding. It keeps the bound CopayModalItem and adds no view fields of
 * its own, leaving layout access to the subclass.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.struct.CopayModalItem;

public abstract class ViewCopayCardModalBinding extends ViewDataBinding {

    @Bindable
    public CopayModalItem mCopayItem;

    public ViewCopayCardModalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
