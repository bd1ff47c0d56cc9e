/*
 * Row view for one support issue: after its layout inflates it binds its status, subject and
 * created text views. It carries the SupportIssue it stands for in a public field that no method
 * here assigns.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.networking.responses.SupportIssue;

public class SupportIssueItemView extends FrameLayout {
    @BindView(2131297573)
    public TextView statusView;
    @BindView(2131297574)
    public TextView subjectView;
    @BindView(2131297572)
    public TextView createdView;
    public SupportIssue supportIssue;

    public SupportIssueItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportIssue getSupportIssue() {
        return supportIssue;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super.onFinishInflate so the children exist; until then the three text view
        // fields are null.
        ButterKnife.bind(this, this);
    }

}
