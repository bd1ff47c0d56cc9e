/*
 * Binds the task list, the zero-case text and the header of a CheckInTasksCardView from its own
 * children. The list is cast to RecyclerView so the card can attach a layout manager and adapter.
 * A missing id or wrong type throws IllegalStateException during binding.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckInTasksCardView_ViewBinding implements Unbinder {

    @UiThread
    public CheckInTasksCardView_ViewBinding(CheckInTasksCardView target) {
        this(target, target);
    }

    @UiThread
    public CheckInTasksCardView_ViewBinding(CheckInTasksCardView target, View source) {
        target.taskListLayout = Utils.castView(Utils.findRequiredView(source, 2131297621, "field 'taskListLayout'"), 2131297621, "field 'taskListLayout'", RecyclerView.class);
        target.zeroCase = Utils.castView(Utils.findRequiredView(source, 2131297829, "field 'zeroCase'"), 2131297829, "field 'zeroCase'", TextView.class);
        target.cardHeader = Utils.castView(Utils.findRequiredView(source, 2131297619, "field 'cardHeader'"), 2131297619, "field 'cardHeader'", CardHeaderView.class);
    }

    @Override
    public void unbind() {
    }
}
