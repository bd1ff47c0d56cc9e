package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;

/**
 * One row of a bottom sheet dialog: the caller sets the row's text on content.
 */
public class BottomSheetItemView extends LinearLayout {
    @BindView(R.id.content)
    public TextView content;

    public BottomSheetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }
}
