/*
 * Abstract base for the program message card template; it only passes the component, root and
 * local field count to ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewCardTemplateProgramMessageBinding extends ViewDataBinding {

    public ViewCardTemplateProgramMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView content, ImageView icon, RelativeLayout topLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
