package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;

/**
 * One message of a support issue: the sender's avatar, the message body and its timestamp. The
 * adapter fills the fields once onFinishInflate has bound them.
 */
public class SupportIssueDetailItemView extends RelativeLayout {
    @BindView(2131297571)
    public TextView body;
    @BindView(R.id.timestamp)
    public TextView timestamp;
    @BindView(R.id.icon)
    public ImageView icon;

    public SupportIssueDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }
}
