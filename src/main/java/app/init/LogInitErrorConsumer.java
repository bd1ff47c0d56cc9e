/*
 * Shared error consumer that records each received throwable through the crashlytics recorder of
 * MangoAppInitialization.
 */
package app.init;

import com.lorvarex.initialization.MangoAppInitialization;

import io.reactivex.functions.Consumer;

public final class LogInitErrorConsumer implements Consumer {

    public static final LogInitErrorConsumer INSTANCE = new LogInitErrorConsumer();

    @Override
    public void accept(Object throwable) throws Exception{
        // The raw Consumer type allows any value, but only a Throwable passes this cast.
        MangoAppInitialization.crashlytics.recordException((Throwable) throwable);
    }

}
