/*
 * Holds the child views of one inbox message row, bound by id after inflation, for other code such
 * as InboxMessageCallback to fill and toggle. The two sponsored labels pair with the two title
 * forms: one sits with the title image, the other with the text title.
 */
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
import com.lorvarex.R;

public class InboxMessageView extends FrameLayout {
    @BindView(com.lorvarex.R.id.sponsored_text) public TextView sponsoredText;
    @BindView(com.lorvarex.R.id.message_sponsored_text_image) public TextView imageSponsoredText;
    @BindView(R.id.icon) public ImageView iconView;
    @BindView(com.lorvarex.R.id.left_color_strip) public View leftStripView;
    @BindView(R.id.title) public TextView titleView;
    @BindView(com.lorvarex.R.id.message_title_image) public ImageView titleImageView;
    @BindView(com.lorvarex.R.id.message_title_image_layout) public ViewGroup titleImageLayout;
    @BindView(com.lorvarex.R.id.excerpt) public TextView excerptView;
    
    public static final int defaultValue = 0;

    public InboxMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the children exist only then; if any bound id
        // is missing from the layout, this call throws.
        ButterKnife.bind(this, this);
    }
}
