/*
 * Publishes a received list to the manager's program messages LiveData through postValue, so
 * observers get it on the main thread.
 */
package app.networking.callbacks;

import com.lorvarex.managers.PartnerProgramManager;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PartnerProgramsConsumer implements Consumer<List> {
    public static final PartnerProgramsConsumer INSTANCE = new PartnerProgramsConsumer();

    @Override
    public final void accept(final List body) {
        PartnerProgramManager.INSTANCE.getProgramMessages().postValue(body);
    }
}
