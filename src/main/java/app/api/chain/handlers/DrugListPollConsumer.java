/*
 * Handles a received drug list. It first records the current time in the shared
 * Pollers.lastPollTime, then saves the list's database and version onto the stored Apothecary via
 * ApothecaryUpdateRunnable inside a MangoORM transaction.
 */
package app.api.chain.handlers;

import com.lorvarex.domain.Apothecary;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.networking.responses.DrugListResponse;

import io.reactivex.functions.Consumer;

public final class DrugListPollConsumer implements Consumer {
    public static final DrugListPollConsumer INSTANCE = new DrugListPollConsumer();

    @Override
    public final void accept(Object obj) {
        DrugListResponse response = (DrugListResponse) obj;
        Pollers.lastPollTime = System.currentTimeMillis();
        Apothecary apothecary = MangoORM.getApothecary();
        MangoORM.transact(new ApothecaryUpdateRunnable(apothecary, response));
    }
}
