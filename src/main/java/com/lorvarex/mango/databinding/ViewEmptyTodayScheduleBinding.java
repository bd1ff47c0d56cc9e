/*
 * Keeps the root layout of an empty today-schedule view. The constructor passes binding state to
 * ViewDataBinding and keeps the root ConstraintLayout as rootLayout.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEmptyTodayScheduleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ViewEmptyTodayScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView graphic, TextView content, Guideline guidelineLeft, Guideline guidelineRight, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
