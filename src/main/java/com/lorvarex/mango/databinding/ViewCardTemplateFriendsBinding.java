/*
 * Declares the abstract binding for a friends card layout. Its constructor receives five image
 * views, a container and two text views, but passes only the component, root and field count on to
 * the parent.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewCardTemplateFriendsBinding extends ViewDataBinding {

    public ViewCardTemplateFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView friend1, ImageView friend2, ImageView friend3, ImageView friend4, ImageView friend5, LinearLayout friends, TextView headline, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
