/*
 * Abstract base for the register card template; it passes the component, root and local field
 * count to ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewCardTemplateRegisterBinding extends ViewDataBinding {

    public ViewCardTemplateRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View close, TextView message
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
