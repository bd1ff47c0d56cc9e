/*
 * Declares a binding for an inbox icon card that has an icon image, a label text and a bound
 * String label. The constructor passes binding state to ViewDataBinding and then stores the two
 * views.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewInboxIconCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @Bindable
    public String mLabel;

    public ViewInboxIconCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    /**
     * Subclasses define how a new label is stored and applied.
     */
    public abstract void setLabel(@Nullable String label);

}
