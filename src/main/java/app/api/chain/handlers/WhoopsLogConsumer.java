/*
 * Singleton error handler that prints the received value, prefixed with "whoops! ", to standard
 * error.
 */
package app.api.chain.handlers;

import io.reactivex.functions.Consumer;

public final class WhoopsLogConsumer implements Consumer {
    public static final WhoopsLogConsumer INSTANCE = new WhoopsLogConsumer();

    @Override
    public final void accept(Object obj) {
        String message = "whoops! " + obj;
        System.err.println(message);
    }
}
