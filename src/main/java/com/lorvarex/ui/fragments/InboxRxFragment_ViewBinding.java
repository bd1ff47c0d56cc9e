/*
 * Looks up five child views of source by id and assigns them to the target fragment's fields.
 * ButterKnife's Utils.findRequiredView throws if an id is missing, and castView throws if the view
 * has another type; the quoted field name goes into that message.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;
import com.lorvarex.ui.views.IconView;

/**
 * Binds the body, both med icons, title and header views; each id is required and checked against
 * its view type.
 */
public class InboxRxFragment_ViewBinding implements Unbinder {
    /**
     * All lookups run here, so the fields are set once the constructor returns; source must
     * already hold the inflated views.
     */
    @UiThread
    public InboxRxFragment_ViewBinding(InboxRxFragment target, View source) {
        target.bodyText = Utils.castView(Utils.findRequiredView(source, R.id.body, "field 'bodyText'"), R.id.body, "field 'bodyText'", TextView.class);
        target.medIcon = Utils.castView(Utils.findRequiredView(source, R.id.med_icon, "field 'medIcon'"), R.id.med_icon, "field 'medIcon'", IconView.class);
        target.otherMedIcon = Utils.castView(Utils.findRequiredView(source, R.id.other_med_icon, "field 'otherMedIcon'"), R.id.other_med_icon, "field 'otherMedIcon'", IconView.class);
        target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleText'"), R.id.title, "field 'titleText'", TextView.class);
        target.headerText = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'headerText'"), R.id.header, "field 'headerText'", TextView.class);
    }

    /**
     * Clears nothing, so the target's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
