/*
 * Shared error consumer that sends each throwable it is given to the crashlytics recorder held by
 * MangoAppInitialization.
 */
package app.init;

import com.lorvarex.initialization.MangoAppInitialization;

import io.reactivex.functions.Consumer;

public final class LogSyncErrorConsumer implements Consumer {

    public static final LogSyncErrorConsumer INSTANCE = new LogSyncErrorConsumer();

    @Override
    public void accept(Object throwable) throws Exception {
        // The value must be a Throwable, or this cast throws ClassCastException.
        MangoAppInitialization.crashlytics.recordException((Throwable) throwable);
    }

}
