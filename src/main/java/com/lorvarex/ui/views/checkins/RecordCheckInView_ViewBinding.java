/*
 * Connects RecordCheckInView's fields to the views found under a source view and routes the close
 * view's clicks to onCloseClick. Each lookup goes through ButterKnife's Utils, which throws when
 * an id is absent or the view has a different type. So a layout missing any of these ids fails at
 * bind time rather than later.
 */
package com.lorvarex.ui.views.checkins;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.stetho.R;
import com.lorvarex.ui.views.cards.CardHeaderView;

public class RecordCheckInView_ViewBinding implements Unbinder {
    @UiThread
    public RecordCheckInView_ViewBinding(RecordCheckInView target) {
        // With only a target, the view is its own source, matching ButterKnife.bind(this, this).
        this(target, target);
    }

    @UiThread
    public RecordCheckInView_ViewBinding(final RecordCheckInView target, View source) {
        target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
        target.timeView = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'timeView'"), R.id.time, "field 'timeView'", TextView.class);
        target.nameView = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'nameView'"), R.id.name, "field 'nameView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'closeView' and method 'onCloseClick'");
        target.closeView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not run
        // onCloseClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        target.careRecipientImage = Utils.castView(Utils.findRequiredView(source, R.id.care_recipient_image, "field 'careRecipientImage'"), R.id.care_recipient_image, "field 'careRecipientImage'", ImageView.class);
        target.medListLayout = Utils.castView(Utils.findRequiredView(source, R.id.med_list, "field 'medListLayout'"), R.id.med_list, "field 'medListLayout'", ViewGroup.class);
        target.taskListLayout = Utils.castView(Utils.findRequiredView(source, R.id.task_list, "field 'taskListLayout'"), R.id.task_list, "field 'taskListLayout'", RecyclerView.class);
        target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, R.id.card_header, "field 'cardHeaderView'"), R.id.card_header, "field 'cardHeaderView'", CardHeaderView.class);
    }

    /**
     * Nothing is released here; the target keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
