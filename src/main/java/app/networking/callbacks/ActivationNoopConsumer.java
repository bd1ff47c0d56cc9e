/*
 * Accepts any response and discards it, reading only the PartnerProgramManager singleton. This
 * gives a subscription a success callback that changes no state.
 */
package app.networking.callbacks;

import com.lorvarex.managers.PartnerProgramManager;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * Ignores the response.
 */
public final class ActivationNoopConsumer implements Consumer<Response<?>> {
    public static final ActivationNoopConsumer INSTANCE = new ActivationNoopConsumer();

    @Override
    public final void accept(final Response<?> response) {
        PartnerProgramManager partnerProgramManager = PartnerProgramManager.INSTANCE;
    }
}
