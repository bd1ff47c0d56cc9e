/*
 * Dismissible promo card about caregivers: on inflation it sets its header title and a no/yes
 * button pair, then logs that the card was presented. Whether it is hidden comes from the current
 * user's caregiver-card flag.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import app.listeners.cards.CaregiverPromoNoClickListener;
import app.listeners.cards.CaregiverPromoYesClickListener;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;

public class CareGiverCardView extends BaseDismissibleCardView {
    public static final int zeroValue = 0;

    @BindView(2131296514)
    public CardHeaderView cardHeaderView;
    @BindView(R.id.content)
    public TextView contentView;
    @BindView(2131296513)
    public CardDoubleButtonView buttonsView;

    @Override
    public void updateContent() {
    }

    @Override
    public boolean shouldHide() {
        // Hidden exactly when the user's showCaregiverCard returns false.
        return !MangoORM.getUser().showCaregiverCard();
    }

    public CareGiverCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        cardHeaderView.setTitle(2131820665);
        buttonsView.setLeftButton(2131821632, 2131231405, CaregiverPromoNoClickListener.INSTANCE);
        // The yes listener is given this card, while the no listener is a shared singleton.
        buttonsView.setRightButton(2131822448, 2131231106, new CaregiverPromoYesClickListener(this));
        // Logged on every inflation of the card, not each time refresh runs.
        Event.log(Event.CardCaregiverPromoPresented);
    }
}
