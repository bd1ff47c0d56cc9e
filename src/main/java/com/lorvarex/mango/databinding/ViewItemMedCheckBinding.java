/*
 * Abstract holder for a row layout with a CheckBox, an IconView, six ImageViews and two TextViews,
 * all kept as fields. It also declares a bindable mCheckMed variable of type CheckMed. Unlike the
 * other abstract bindings here, it declares no setter for its variable. The constructor accepts
 * fourteen views, and guidelineEnd, guidelineEnd2, guidelineStart and mainLayout are not stored.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.progress.models.CheckMed;
import com.lorvarex.ui.views.IconView;

public abstract class ViewItemMedCheckBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView medImage;
    @NonNull
    public final IconView infoIcon;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView detailView;
    // variables
    @Bindable
    public CheckMed mCheckMed;

    /**
     * Parameters are matched by position, and six of them share the ImageView type. A subclass
     * that passes its bindings slots in a different order still compiles but fills the wrong
     * fields.
     */
    public ViewItemMedCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        , ImageView statusIcon
        , CheckBox checkBox
        , ImageView medImage
        , Guideline guidelineEnd
        , Guideline guidelineEnd2
        , Guideline guidelineStart
        , IconView infoIcon
        , LinearLayout mainLayout
        , ImageView thumbnail
        , ImageView badgeImage
        , TextView nameView
        , TextView detailView
    ) {
        // _localFieldCount tells the superclass how many observable slots to track. The views are
        // then stored exactly as passed in, with no checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.statusIcon = statusIcon;
        this.checkBox = checkBox;
        this.medImage = medImage;
        this.infoIcon = infoIcon;
        this.thumbnail = thumbnail;
        this.badgeImage = badgeImage;
        this.nameView = nameView;
        this.detailView = detailView;
    }
}
