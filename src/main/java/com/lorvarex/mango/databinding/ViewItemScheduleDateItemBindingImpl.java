/*
 * Renders one ScheduleDetail into a title and a date-time line. setVariable stores the detail and
 * marks bit 0x1, invalidateAll marks bit 0x2, and executeBindings recomputes both strings whenever
 * either bit is set. The detail is not observed, so a change inside it shows up only after the
 * variable is set again or the binding is invalidated.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvarex.util.DateUtil;

public class ViewItemScheduleDateItemBindingImpl extends ViewItemScheduleDateItemBinding {

    @NonNull
    public final android.widget.FrameLayout mRootContainer;

    public long mDirtyFlags = -1;

    public ViewItemScheduleDateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the FrameLayout root, 1 the date-time view and 2 the title view, and
        // the casts below rely on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ViewItemScheduleDateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mRootContainer = (android.widget.FrameLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.titleView.setTag(null);
        this.dateTimeView.setTag(null);
        // tag the root view with this binding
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
        // Only id 6 sets the detail; other ids return false without a rebind.
        if (6 == variableId) {
            this.detail = (com.lorvarex.features.progress.models.ScheduleDetail) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.joda.time.DateTime detailTime = null;
        java.lang.String detailTimeForView = null;
        java.lang.String detailDescription = null;
        // Read once into a local, so the whole pass uses one detail even if setVariable runs
        // meanwhile.
        com.lorvarex.features.progress.models.ScheduleDetail detail = this.detail;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null detail leaves both time and description null, so the title is cleared and
                // the date-time line shows only the separator.
                if (detail != null) {
                    // read detail.time
                    detailTime = detail.getTime();
                    // read detail.description
                    detailDescription = detail.getDescription();
                }


                // Time is formatted with DateUtil.formatTime. A missing time becomes an empty
                // string, so the separator below never follows "null".
                detailTimeForView = ((detailTime != null) ? (DateUtil.formatTime(detailTime)) : (""));


                // Appends space, bullet, space to whatever the time became, so the line always
                // ends with the separator; a null time yields just those three characters.
                detailTimeForView = detailTimeForView + " \u2022 ";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, detailDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeView, detailTimeForView);
        }
    }
}
