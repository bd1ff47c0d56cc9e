package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Instructions card of a med's info tab: its dates, alerts and notes. The info fragment fills all
 * three.
 */
public class MedInstructionsCardView extends BaseCardView {

    @BindView(2131296514)
    public CardHeaderView cardHeaderView;
    @BindView(2131296646)
    public TextView datesText;
    @BindView(2131296395)
    public TextView alerts;
    @BindView(2131297243)
    public TextView notes;

    public MedInstructionsCardView(Context context, AttributeSet attrs) {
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
