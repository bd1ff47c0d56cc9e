/*
 * Publishes a received list to the manager's pending program messages LiveData through postValue,
 * so observers get it on the main thread.
 */
package app.networking.callbacks;

import com.lorvarex.managers.PartnerProgramManager;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ActivePartnersConsumer implements Consumer<List> {
    public static final ActivePartnersConsumer INSTANCE = new ActivePartnersConsumer();

    @Override
    public final void accept(final List body) {
        PartnerProgramManager.INSTANCE.getPendingProgramMessages().postValue(body);
    }
}
