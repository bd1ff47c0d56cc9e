/*
 * Accepts the caregiver promo by logging the tap and enabling caregiver mode if needed. It then
 * either shows the caregiver intro dialog or opens the check-in form, the same choice the
 * zero-state listener makes.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.CaregiverState;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;
import com.lorvarex.ui.fragments.dialog.CaregiverIntroDialogFragment;
import com.lorvarex.ui.views.cards.CareGiverCardView;

public final class CaregiverPromoYesClickListener implements View.OnClickListener {

    public final CareGiverCardView cardView;

    public CaregiverPromoYesClickListener(CareGiverCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {
        Event.log(Event.CardCaregiverPromoYesTapped);
        // The transaction is skipped when the state is already Enabled, so repeat taps write
        // nothing.
        if (MangoORM.getUser().getCaregiverState() != CaregiverState.Enabled) {
            MangoORM.transact(CaregiverPromoYesRunnable.instance);
        }
        // This is checked after the optional state change has been written.
        if (MangoORM.getUser().shouldShowCaregiverIntro()) {

            CaregiverIntroDialogFragment introDialog = new CaregiverIntroDialogFragment();
            introDialog.show(cardView.getMainActivity().getSupportFragmentManager(), introDialog.getLogTag());
        } else {
            cardView.getMainActivity().presentFragment(CheckInFormFragment.newInstance());
        }
    }

}
