/*
 * Fills the status, subject and created fields of a SupportIssueItemView with its child text
 * views, using the same ids as the annotations on those fields. A missing id, or a child that is
 * not a TextView, makes the lookup throw IllegalStateException, so a mismatched layout fails when
 * the row is bound rather than when a field is first used.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SupportIssueItemView_ViewBinding implements Unbinder {

    @UiThread
    public SupportIssueItemView_ViewBinding(SupportIssueItemView target) {
        this(target, target);
    }

    @UiThread
    public SupportIssueItemView_ViewBinding(SupportIssueItemView target, View source) {
        target.statusView = Utils.castView(Utils.findRequiredView(source, 2131297573, "field 'statusView'"), 2131297573, "field 'statusView'", TextView.class);
        target.subjectView = Utils.castView(Utils.findRequiredView(source, 2131297574, "field 'subjectView'"), 2131297574, "field 'subjectView'", TextView.class);
        target.createdView = Utils.castView(Utils.findRequiredView(source, 2131297572, "field 'createdView'"), 2131297572, "field 'createdView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
