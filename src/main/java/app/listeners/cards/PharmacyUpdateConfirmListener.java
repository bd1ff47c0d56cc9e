package app.listeners.cards;

import android.view.View;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.community.OnboardingState;
import com.lorvarex.ui.views.cards.PharmacyUpdateCardView;

/**
 * Left button of the pharmacy-update card: keeps the current pharmacy. The candidate pharmacy is
 * dropped without updating any med, and the cards are refreshed.
 */
public final class PharmacyUpdateConfirmListener implements View.OnClickListener {
    public final PharmacyUpdateCardView cardView;

    public PharmacyUpdateConfirmListener(PharmacyUpdateCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {
        Event.log(Event.CardUpdatePharmacyDismissTapped);

        MangoORM.transact(cardView::removeCandidatePharmacy);

        MangoORM.getUser().setOnboardingState(OnboardingState.Refresh);
    }
}
