/*
 * Declares the abstract binding for a habit card. It holds the six views of the layout as public
 * final fields, plus a bindable Habit that the subclass reads at bind time. The constructor copies
 * each view argument into its field after the parent constructor runs. setHabit is left abstract,
 * so the concrete class decides how a new habit marks the binding dirty.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.domain.Habit;

public abstract class ViewCardTemplateHabitBinding extends ViewDataBinding {

    /**
     * The subclass reads this field in executeBindings; assigning it directly sets no dirty bit,
     * so setHabit is the route that refreshes the views.
     */
    @Bindable
    public Habit mHabit;
    @NonNull
    public final LinearLayout habitRoot;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout info;
    @NonNull
    public final Button takeButton;
    @NonNull
    public final TextView txtDosage;
    @NonNull
    public final TextView txtName;

    public ViewCardTemplateHabitBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout habitRoot, ImageView icon, LinearLayout info, Button takeButton, TextView txtDosage, TextView txtName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.habitRoot = habitRoot;
        this.icon = icon;
        this.info = info;
        this.takeButton = takeButton;
        this.txtDosage = txtDosage;
        this.txtName = txtName;
    }

    public abstract void setHabit(@Nullable Habit habit);

}
