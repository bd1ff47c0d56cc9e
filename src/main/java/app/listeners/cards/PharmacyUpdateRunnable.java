/*
 * Applies the card's candidate pharmacy. It reuses the user's pharmacy with the same NPI, or
 * creates and adds one, then points each listed med at it.
 */
package app.listeners.cards;

import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.cards.PharmacyUpdateCardView;

public final class PharmacyUpdateRunnable implements Runnable {
    public final PharmacyUpdateCardView cardView;

    public PharmacyUpdateRunnable(PharmacyUpdateCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void run() {
        Pharmacy localPharmacy = MangoORM.getUser().getPharmacyFromNPI(cardView.candidatePharmacyInfo.getNpi());
        // With no match, a pharmacy is built from the candidate info and added. A match is updated
        // in place, so no second record for that NPI is added here.
        if (localPharmacy == null) {
            localPharmacy = Pharmacy.createPharmacyFromPharmacyInfo(cardView.candidatePharmacyInfo);

            MangoORM.getUser().addPharmacy(localPharmacy);
        } else {
            localPharmacy.updatePharmacy(cardView.candidatePharmacyInfo);
        }

        for (Med med : cardView.medications) {
            // The event is captured before reassignment so it carries the med's old pharmacy.
            new Analytics(Event.PharmacyDeleted).withPharmacy(med.getPharmacy()).capture();

            med.setPharmacyID(localPharmacy.getIden());
            med.setPharmacy(localPharmacy);
        }
    }
}
