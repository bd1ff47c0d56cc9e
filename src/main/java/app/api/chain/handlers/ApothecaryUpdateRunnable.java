/*
 * Copies the drug database and version number from a drug list response onto an Apothecary.
 * DrugListPollConsumer runs it inside MangoORM.transact.
 */
package app.api.chain.handlers;

import com.lorvarex.domain.Apothecary;
import com.lorvarex.networking.responses.DrugListResponse;

public final class ApothecaryUpdateRunnable implements Runnable {
    public final Apothecary apothecary;
    public final DrugListResponse drugListResponse;

    public ApothecaryUpdateRunnable(Apothecary apothecary, DrugListResponse drugListResponse) {
        this.apothecary = apothecary;
        this.drugListResponse = drugListResponse;
    }

    @Override
    public final void run() {
        this.apothecary.setDrugDB(this.drugListResponse.getDrugDB());
        // Storing the version lets DrugListNewerPredicate compare later server versions against
        // it.
        this.apothecary.setVersion(this.drugListResponse.getVersionNumber());
    }
}
