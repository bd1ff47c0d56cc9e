/*
 * Shows a dismissible card offering registration, with decline and register buttons both routed to
 * this view's onClick. isRegistrationNeeded drives shouldHide: the user must be unregistered,
 * outside the DEMO role and at least two levels past the level where the card was last declined.
 * Declining runs RegisterDeclineRunnable in a transaction and sets onboarding to Refresh;
 * registering pushes a RegisterFragment on the main activity.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.listeners.cards.RegisterDeclineRunnable;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.Role;
import com.lorvarex.globals.enums.community.OnboardingState;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.RegisterFragment;
import com.lorvarex.util.Util;

public class RegisterCardView extends BaseDismissibleCardView implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    @BindView(2131296514)
    public CardHeaderView cardHeaderView;
    @BindView(R.id.content)
    public TextView contentView;
    @BindView(2131296513)
    public CardDoubleButtonView buttonsView;

    public RegisterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isRegistrationNeeded() {
        final User user = MangoORM.getUser();
        // The level must exceed the last declined level + 1: declined at level 3, the card comes
        // back at level 5, not 4.
        return !user.isRegistered() &&
                user.getLevel() > user.getLevelRegistrationCardLastDeclined() + 1 &&
                (Session.getRole() != Role.DEMO);
    }

    @Override
    public void updateContent() {
        cardHeaderView.setTitle(getContext().getString(2131822052));
        contentView.setText(getContext().getString(2131822051));
        contentView.setCompoundDrawables(Util.getScaledDrawable(getMainActivity(), 2131230901, DEFAULT_VALUE),
                                            null,
                                            null,
                                            null
        );
    }

    @Override
    public boolean shouldHide() {
        return !isRegistrationNeeded();
    }

    @Override
    public void onClick(View v) {
        // A click on any view other than these two ids does nothing; the decline event is logged
        // before the transaction runs.
        if (v.getId() == 2131297036) {
            Event.log(Event.CardRegisterDismissed);
            MangoORM.transact(RegisterDeclineRunnable.instance);
            MangoORM.getUser()
                    .setOnboardingState(OnboardingState.Refresh);
        } else if (v.getId() == 2131297433) {
            Event.log(Event.CardRegisterTapped);
            //user clicked register
            getMainActivity().pushFragment(new RegisterFragment());
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        buttonsView.setLeftButton(2131822049, 2131231405, this);
        buttonsView.setRightButton(2131822050, 2131231106, this);
        updateContent();
        Event.log(Event.CardRegisterPresented);
    }
}
