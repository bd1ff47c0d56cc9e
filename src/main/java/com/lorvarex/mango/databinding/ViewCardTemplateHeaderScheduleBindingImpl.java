/*
 * Binds the schedule header card layout, whose root is a ScheduleCardView holding an included
 * empty-schedule layout. The public constructor maps the inflated tree into a 12-slot array. The
 * private constructor casts those slots into the view fields, adopts the include as a contained
 * binding and schedules a first pass. No variable feeds any view here, so this binding's own work
 * is dirty-flag bookkeeping. invalidateAll(), hasPendingBindings() and executeBindings() each also
 * forward to the include, so both layouts rebind together.
 */
package com.lorvarex.mango.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.stetho.R;
import com.lorvarex.features.home.domain.CardSimple;
import com.lorvarex.ui.views.cards.ScheduleCardView;

public class ViewCardTemplateHeaderScheduleBindingImpl extends ViewCardTemplateHeaderScheduleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all: slot 0 is the root, and the included layout's binding lands in slot
        // 3, nested under index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
            0, new String[]{"view_empty_today_schedule"},
            new int[]{3}, new int[]{2131493215});
        // Maps each view id to the slot the constructor reads; slots 2 and 4 to 11 are found
        // through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297116, 2);
        sViewsWithIds.put(2131296869, 4);
        sViewsWithIds.put(2131296865, 5);
        sViewsWithIds.put(2131297079, 6);
        sViewsWithIds.put(2131297781, 7);
        sViewsWithIds.put(2131297122, 8);
        sViewsWithIds.put(2131297365, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(2131296715, 11);
    }
    // views
    @NonNull
    public final ScheduleCardView mboundView0;
    @Nullable
    public final ViewEmptyTodayScheduleBinding cardEmptyToday;
    /**
     * Starts with every bit set (-1), so hasPendingBindings() reports true until the first
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public ViewCardTemplateHeaderScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewCardTemplateHeaderScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (Guideline) bindings[5]
            , (Guideline) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (View) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            );
        this.root.setTag(null);
        this.mboundView0 = (ScheduleCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.cardEmptyToday = (ViewEmptyTodayScheduleBinding) bindings[3];
        // the included layout is contained in this binding
        if (this.cardEmptyToday != null) {
            setContainedBinding(this.cardEmptyToday);
        }
        // Stores this binding on the root view under a fixed tag key before invalidateAll() queues
        // the first binding pass.
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.cardEmptyToday.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the only variable accepted, and the cast throws ClassCastException for a value
        // of any other type; every other id returns false.
        switch(variableId) {
            case 6:
                // the value is only type-checked, nothing is bound to it
                CardSimple item = (CardSimple) variable;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variable is read in this layout, so clearing the flags is all of its own work;
            // executeBindingsOn() runs the include's bindings afterwards.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cardEmptyToday);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts too, so anything waiting on this card also waits
        // for the empty-schedule view.
        if (cardEmptyToday.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the invalidate-all marker; any non-zero value keeps hasPendingBindings()
            // true until executeBindings() runs.
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated before the rebind is requested, so the next pass refreshes
        // both layouts.
        cardEmptyToday.invalidateAll();
        requestRebind();
    }
}
