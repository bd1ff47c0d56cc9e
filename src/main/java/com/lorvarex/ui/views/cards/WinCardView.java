/*
 * Shows a dismissible card with a red "not now" button and a green redeem button, both handled by
 * this view's onClick. onFinishInflate injects the API client through the app component, wires
 * both buttons and logs that the card was presented. The left button opens a confirmation dialog
 * that runs GiftClaimDenyRunnable on its positive button and GiftDenyCancelLogRunnable on its
 * negative one, and sets the user's onboarding state to Refresh. The right button logs the tap and
 * pushes the gift list fragment.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.listeners.cards.GiftClaimDenyRunnable;
import app.listeners.cards.GiftDenyCancelLogRunnable;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.community.OnboardingState;
import com.lorvarex.modals.SingleButtonDialog;
import com.lorvarex.modals.TwoButtonDialog;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.ui.fragments.GiftListFragment;

import javax.inject.Inject;

public class WinCardView extends BaseDismissibleCardView implements View.OnClickListener {

    public static final int UNSET = 0;

    @Inject public MangoApiClient apiClient;

    @BindView(R.id.card_header_view) public CardHeaderView cardHeaderView;
    @BindView(R.id.buttons) public CardDoubleButtonView buttonsView;
    @BindView(R.id.content) public TextView contentView;

    public WinCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateContent() {}

    @Override
    public boolean shouldHide() {
        throw new NullPointerException();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left) {
            // show modal
            SingleButtonDialog dialog = new TwoButtonDialog(getContext());
            dialog.builder.setTitle(R.string.are_you_sure);
            dialog.builder.setMessage(R.string.gift_losing_message);
            dialog.setPositiveButtonRes(R.string.claim_your_gift, new GiftClaimDenyRunnable(this));
            // The dialog was built as a TwoButtonDialog but is held as a SingleButtonDialog, so
            // this cast succeeds, and it is needed to reach setNegativeButtonRes.
            TwoButtonDialog twoButtonDialog = (TwoButtonDialog) dialog;
            twoButtonDialog.setNegativeButtonRes(R.string.forfeit_my_gift, GiftDenyCancelLogRunnable.instance);
            twoButtonDialog.show();

            // This runs as soon as the dialog opens, not after the user answers, so the state is
            // Refresh whichever button is then chosen.
            MangoORM.getUser().setOnboardingState(OnboardingState.Refresh);
        } else
        if (view.getId() == R.id.right) {
            // User likes gift.
            Event.log(Event.GiftClaimCardRedeemTapped);
            // take to gift list
            getMainActivity().pushFragment(GiftListFragment.newInstance(null));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Injection has to come before any use of apiClient.
        MangoApp.instance.component.inject(this);

        buttonsView.setLeftButton(R.string.not_now, R.drawable.bg_btn_red, this);
        buttonsView.setRightButton(R.string.redeem_gift, R.drawable.bg_btn_green, this);

        Event.log(Event.GiftClaimCardPresented);
    }
}
