package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Views of one inbox row. InboxMessageCallback switches between the title image and the title text
 * once an image load finishes.
 */
public class InboxMessageView extends FrameLayout {
    @BindView public TextView sponsoredText;
    @BindView public TextView imageSponsoredText;
    @BindView public ImageView iconView;
    @BindView public View leftStripView;
    @BindView public TextView titleView;
    @BindView public ImageView titleImageView;
    @BindView public ViewGroup titleImageLayout;
    @BindView public TextView excerptView;
    
    public static final int defaultValue = 0;

    public InboxMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }
}
