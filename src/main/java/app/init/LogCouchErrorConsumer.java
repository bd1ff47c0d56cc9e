/*
 * Shared error consumer that passes every throwable it gets to the crashlytics recorder kept on
 * MangoAppInitialization.
 */
package app.init;

import com.lorvarex.initialization.MangoAppInitialization;

import io.reactivex.functions.Consumer;

public final class LogCouchErrorConsumer implements Consumer {

    public static final LogCouchErrorConsumer INSTANCE = new LogCouchErrorConsumer();

    @Override
    public void accept(Object throwable) throws Exception{
        // The value is cast to Throwable; anything else throws ClassCastException.
        MangoAppInitialization.crashlytics.recordException((Throwable) throwable);
    }
}
