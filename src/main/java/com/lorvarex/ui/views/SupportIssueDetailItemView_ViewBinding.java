/*
 * Looks up the body and timestamp text views and the icon image view inside a
 * SupportIssueDetailItemView and stores them in its public fields. Each lookup goes through
 * ButterKnife's Utils, which throws IllegalStateException when the id is absent from the source
 * tree or the view found has the wrong class.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class SupportIssueDetailItemView_ViewBinding implements Unbinder {

    @UiThread
    public SupportIssueDetailItemView_ViewBinding(SupportIssueDetailItemView target) {
        // The view is its own source, so the ids are searched in its own child hierarchy.
        this(target, target);
    }

    @UiThread
    public SupportIssueDetailItemView_ViewBinding(SupportIssueDetailItemView target, View source) {
        target.body = Utils.castView(Utils.findRequiredView(source, 2131297571, "field 'body'"), 2131297571, "field 'body'", TextView.class);
        target.timestamp = Utils.castView(Utils.findRequiredView(source, 2131297575, "field 'timestamp'"), 2131297575, "field 'timestamp'", TextView.class);
        target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
