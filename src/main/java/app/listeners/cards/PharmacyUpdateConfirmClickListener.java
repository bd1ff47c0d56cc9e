/*
 * Confirms the pharmacy suggested by the update card. It logs the tap, moves the card's meds onto
 * that pharmacy in one transaction and shows a confirmation toast. It then removes the candidate
 * in a second transaction and sets the onboarding state to Refresh.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.community.OnboardingState;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.ui.views.cards.PharmacyUpdateCardView;
import com.lorvarex.util.StringUtil;

public final class PharmacyUpdateConfirmClickListener implements View.OnClickListener {
    public final PharmacyUpdateCardView cardView;

    public PharmacyUpdateConfirmClickListener(PharmacyUpdateCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {

        Event.log(Event.CardUpdatePharmacyConfirmTapped);

        MangoORM.transact(new PharmacyUpdateRunnable(cardView));

        FancyToast toast = new FancyToast(StringUtil.getString(R.string.pharmacy_card_confirmed));
        toast.iconRes = 2131231044;
        toast.withTrackingTag(Const.TrackingTag.PharmacyUpdated);
        toast.enqueue();

        // This runs after the update transaction, which has already read candidatePharmacyInfo
        // from the card.
        MangoORM.transact(cardView::removeCandidatePharmacy);

        MangoORM.getUser().setOnboardingState(OnboardingState.Refresh);
    }

}
