/*
 * Stateless singleton consumer that accepts any value, including a Throwable, and does nothing
 * with it.
 */
package app.api.chain.handlers;

import io.reactivex.functions.Consumer;

public final class DiscardErrorConsumer implements Consumer {
    public static final DiscardErrorConsumer INSTANCE = new DiscardErrorConsumer();

    @Override
    public final void accept(Object obj) {
        // The error is ignored.
    }
}
