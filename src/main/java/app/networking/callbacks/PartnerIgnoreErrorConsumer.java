/*
 * Takes a throwable and neither logs nor rethrows it; the only work it does is read the
 * PartnerProgramManager singleton.
 */
package app.networking.callbacks;

import com.lorvarex.managers.PartnerProgramManager;

import io.reactivex.functions.Consumer;

/**
 * Swallows the error.
 */
public final class PartnerIgnoreErrorConsumer implements Consumer<Throwable> {
    public static final PartnerIgnoreErrorConsumer INSTANCE = new PartnerIgnoreErrorConsumer();

    @Override
    public final void accept(final Throwable throwable) {
        PartnerProgramManager partnerProgramManager = PartnerProgramManager.INSTANCE;
    }
}
