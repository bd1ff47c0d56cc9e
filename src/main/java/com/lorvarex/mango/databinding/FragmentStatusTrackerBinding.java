/*
 * Declares the base binding for the status tracker layout; its constructor takes the cta, ctaNext,
 * hubGreeting and statusTimeline views and passes the component, root and local field count on to
 * ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentStatusTrackerBinding extends ViewDataBinding {

    public FragmentStatusTrackerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cta
        , TextView ctaNext
        , ImageView hubGreeting
        , androidx.recyclerview.widget.RecyclerView statusTimeline
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
