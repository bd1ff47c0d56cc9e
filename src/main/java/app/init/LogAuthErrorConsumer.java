/*
 * Shared error consumer that records each throwable it receives with the crashlytics recorder held
 * by MangoAppInitialization.
 */
package app.init;

import com.lorvarex.initialization.MangoAppInitialization;

import io.reactivex.functions.Consumer;

public final class LogAuthErrorConsumer implements Consumer {

    public static final LogAuthErrorConsumer INSTANCE = new LogAuthErrorConsumer();

    @Override
    public void accept(Object throwable) throws Exception{
        // This is a raw Consumer, so a value that is not a Throwable fails the cast.
        MangoAppInitialization.crashlytics.recordException((Throwable) throwable);
    }

}
