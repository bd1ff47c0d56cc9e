/*
 * Holds the views of a schedule card layout and its bound ScheduleDetail for a concrete subclass
 * to fill in. The constructor passes the binding component, root and local field count up to
 * ViewDataBinding, then keeps the button, content layout, recycler list, header text and footer
 * text as fields.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.features.progress.models.ScheduleDetail;

public abstract class ViewCardTemplateScheduleBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView footerText;

    /**
     * Set through data binding rather than directly, and stays null until a ScheduleDetail is
     * bound.
     */
    @Bindable
    public ScheduleDetail mScheduleDetail;

    public ViewCardTemplateScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, View dummyAnchor, Button button, LinearLayout contentLayout, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView headerText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.footerText = footerText;
    }

}
