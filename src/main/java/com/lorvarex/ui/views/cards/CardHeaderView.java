/*
 * Card header with a title text and a border view; the title can be set from a literal string or
 * from a string resource id once the children are bound after inflation.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CardHeaderView extends FrameLayout {
    @BindView(2131297678)
    public TextView titleView;
    @BindView(2131296884)
    public View borderView;

    public CardHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Callers must wait until onFinishInflate has run; titleView is null before that.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int stringId) {
        titleView.setText(stringId);
    }

}
