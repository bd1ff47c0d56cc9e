/*
 * Records each throwable it receives with the Crashlytics instance obtained from the
 * PartnerProgramManager singleton; callers share the INSTANCE object.
 */
package app.networking.callbacks;

import com.lorvarex.managers.PartnerProgramManager;

import io.reactivex.functions.Consumer;

public final class PartnerLoadErrorConsumer implements Consumer<Throwable> {
    public static final PartnerLoadErrorConsumer INSTANCE = new PartnerLoadErrorConsumer();

    @Override
    public final void accept(final Throwable throwable) {
        PartnerProgramManager.INSTANCE.getCrashlytics().recordException(throwable);
    }
}
