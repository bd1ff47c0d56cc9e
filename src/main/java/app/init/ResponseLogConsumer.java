/*
 * Shared consumer that accepts any value and discards it, so a subscription can pass it as an
 * onNext handler that does nothing.
 */
package app.init;

import com.lorvarex.initialization.MangoAppInitialization;

import io.reactivex.functions.Consumer;

public final class ResponseLogConsumer implements Consumer {

    public static final ResponseLogConsumer INSTANCE = new ResponseLogConsumer();

    @Override
    public void accept(Object response) throws Exception{
        boolean debug = MangoAppInitialization.initialized;
    }

}
