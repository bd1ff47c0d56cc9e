/*
 * Binds a Habit to the habit card layout: name and dosage texts, a type icon, a sample area and a
 * take button. Every view is found through layout tags, so mapBindings gets no id table and the
 * six slots line up with the constructor arguments. setHabit stores the habit, sets bit 0x1 and
 * requests a rebind. executeBindings then snapshots the flags, reads the habit and its type,
 * decides the button's visibility, and applies everything in one step.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewCardTemplateHabitBindingImpl extends ViewCardTemplateHabitBinding {

    public ViewCardTemplateHabitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Null is passed as the id table because every child has a binding tag; 6 is the slot
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private ViewCardTemplateHabitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.habitRoot.setTag(null);
        this.icon.setTag(null);
        this.info.setTag(null);
        this.takeButton.setTag(null);
        this.txtDosage.setTag(null);
        this.txtName.setTag(null);
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the habit variable
        if (3 == variableId) {
            // Going through setHabit means the dirty bit and the rebind request also happen when
            // the habit arrives by id.
            setHabit((com.lorvarex.domain.Habit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHabit(@Nullable com.lorvarex.domain.Habit Habit) {
        this.mHabit = Habit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 3, that setVariable checks, so observers of this binding see the habit
        // change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvarex.domain.Habit habit = mHabit;
        com.lorvarex.globals.enums.HabitType habitType = null;
        int takeButtonVisibility = 0;
        boolean habitNotNull = false;
        java.lang.String habitDosageText = null;
        java.lang.String habitDisplayName = null;
        int habitTypeDrawableResId = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // In this local copy, bit 0x8 records a non-null habit and bit 0x4 a null one;
                // only 0x8 is read later, to gate the take button.
                habitNotNull = ((habit) != (null));
                if((dirtyFlags & 0x3L) != 0) {
                    if(habitNotNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if (habit != null) {
                    // read habit.habitType
                    habitType = habit.getHabitType();
                    // read habit.dosageText
                    habitDosageText = habit.getDosageText();
                    // read habit.displayName
                    habitDisplayName = habit.getDisplayName();
                }


                // A null habit type leaves the icon resource at 0, and it still counts as not
                // Steps in the button check that follows.
                if (habitType != null) {
                    // read habit.habitType.drawableResId
                    habitTypeDrawableResId = habitType.getDrawableResId();
                }
        }
        // the take button is shown for any habit that is not a steps habit
        boolean showTakeButton = (dirtyFlags & 0x8L) != 0 && habitType != com.lorvarex.globals.enums.HabitType.Steps;

        // Worked cases: a null habit gives GONE, and a habit of type Steps gives GONE. A habit
        // whose type is null passes the check and keeps visibility 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (!habitNotNull) {
                    showTakeButton = false;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(showTakeButton) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if (!showTakeButton) {
                    takeButtonVisibility = android.view.View.GONE;
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The content description is only set when the build SDK is at least 4, the level this
            // guard requires.
            if (getBuildSdkInt() >= 4) {

                this.icon.setContentDescription(habitDisplayName);
            }
            if (this.icon != null) {

                    this.icon.setImageResource(habitTypeDrawableResId);
            }

            // bindHabitSample receives the whole habit, null included, and works on the info
            // container.
            com.lorvarex.databinding.CustomBindingsKt.bindHabitSample(this.info, habit);
            this.takeButton.setVisibility(takeButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDosage, habitDosageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, habitDisplayName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
