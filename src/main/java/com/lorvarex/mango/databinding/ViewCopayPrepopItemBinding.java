/*
 * Exposes a copay pre-populated medication item's images, icon, name text and bound PrepopItem.
 * The constructor passes binding state to ViewDataBinding and stores the start, end, accent and
 * badge images, the icon and the name text for the subclass to bind.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.struct.PrepopItem;
import com.lorvarex.ui.views.IconView;

public abstract class ViewCopayPrepopItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView startImage;

    @NonNull
    public final ImageView endImage;

    @NonNull
    public final IconView iconView;

    @NonNull
    public final ImageView accentImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView nameText;

    /**
     * Bound once per item. Its med and its added state decide the text and the colors shown.
     */
    @Bindable
    public PrepopItem mPrepopItem;

    public ViewCopayPrepopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView startImage, ImageView endImage, IconView iconView, FrameLayout checkContainer, ImageView accentImage, ImageView badgeImage, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startImage = startImage;
        this.endImage = endImage;
        this.iconView = iconView;
        this.accentImage = accentImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
    }

}
