package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Instructions card of a check-in's info tab: the date the check-in was added and its alerts. The
 * info fragment fills both.
 */
public class CheckInInstructionsCardView extends BaseCardView {

    @BindView(2131296514)
    public CardHeaderView cardHeaderView;
    @BindView(2131296642)
    public TextView dateAddedText;
    @BindView(2131296395)
    public TextView alerts;

    public CheckInInstructionsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        cardHeaderView.setTitle("Instructions");
    }

    /**
     * Empty: the content is set by the fragment that holds the card.
     */
    @Override
    public void updateContent() {

    }
}
