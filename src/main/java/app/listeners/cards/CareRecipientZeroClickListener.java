/*
 * Handles a tap on the care-recipients card. It may log a zero-state tap, then shows the caregiver
 * intro dialog when the user still needs it, or otherwise opens the check-in form.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;
import com.lorvarex.ui.fragments.dialog.CaregiverIntroDialogFragment;
import com.lorvarex.ui.views.cards.CareRecipientsCardView;

public final class CareRecipientZeroClickListener implements View.OnClickListener {

    public final CareRecipientsCardView cardView;

    public CareRecipientZeroClickListener(CareRecipientsCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {

        // The null check lets cards without a zero-case view through, and the event is logged only
        // while that view is shown.
        if (cardView.zeroCaseView != null && cardView.zeroCaseView.getVisibility() == View.VISIBLE) {
            Event.log(Event.CardCareRecipientZeroTapped);
        }

        if (MangoORM.getUser().shouldShowCaregiverIntro()) {

            CaregiverIntroDialogFragment introDialog = new CaregiverIntroDialogFragment();
            introDialog.show(cardView.getMainActivity().getSupportFragmentManager(), introDialog.getLogTag());
        } else {
            cardView.getMainActivity().presentFragment(CheckInFormFragment.newInstance());
        }
    }
}
