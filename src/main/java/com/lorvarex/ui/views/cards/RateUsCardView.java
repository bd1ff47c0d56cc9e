/*
 * Shows a dismissible card whose right button opens the Play Store and whose left button dismisses
 * it, both routed to this view's onClick. onFinishInflate wires the buttons, fills the title, text
 * and icon, and logs a presentation event. shouldHide hides the card on odd user levels or when
 * isCanRequestRating is false.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.listeners.cards.RateUsOptOutRunnable;
import app.listeners.cards.RateUsDismissRunnable;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.community.OnboardingState;
import com.lorvarex.util.Util;

public class RateUsCardView extends BaseDismissibleCardView implements View.OnClickListener {

    /**
     * Zero, passed as the last argument of getScaledDrawable and compared against the level's
     * remainder in shouldHide.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(2131296514)
    public CardHeaderView cardHeaderView;

    @BindView(R.id.content)
    public TextView contentView;

    @BindView(2131296513)
    public CardDoubleButtonView buttonsView;

    public RateUsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateContent() {
        cardHeaderView.setTitle(getContext().getString(2131822044));
        contentView.setText(getContext().getString(2131822043));
        contentView.setCompoundDrawables(Util.getScaledDrawable(getMainActivity(), 2131230852, DEFAULT_VALUE),
                null,
                null,
                null);
    }

    @Override
    public boolean shouldHide() {
        // An odd level leaves remainder 1, so the card can only show on even levels: level 4
        // passes, level 5 hides. A negative odd level gives -1, which also hides.
        return MangoORM.getUser()
                       .getLevel() % 2 != DEFAULT_VALUE || !MangoORM.getUser()
                                                                    .isCanRequestRating();
    }

    @Override
    public void onClick(View v) {
        // A click on any view other than these two ids does nothing.
        if (v.getId() == 2131297036) {
            // Runs the dismiss runnable inside a MangoORM transaction, then sets the onboarding
            // state to Refresh.
            MangoORM.transact(RateUsDismissRunnable.instance);
            MangoORM.getUser()
                    .setOnboardingState(OnboardingState.Refresh);
            Event.log(Event.CardRateUsNotNowTapped);
        } else if (v.getId() == 2131297433) {
            // The opt-out runnable's transaction runs before the store is opened.
            MangoORM.transact(RateUsOptOutRunnable.instance);
            Util.openPlayStore(getMainActivity());
            Event.log(Event.CardRateUsRateUsTapped);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        buttonsView.setLeftButton(2131822041, 2131231405, this);
        buttonsView.setRightButton(2131822042, 2131231106, this);
        updateContent();
        Event.log(Event.CardRateUsPresented);
    }
}
