/*
 * Stateless singleton consumer that takes any value, Throwable or not, and discards it.
 */
package app.api.chain.handlers;

import io.reactivex.functions.Consumer;

public final class DiscardErrorConsumerFour implements Consumer {
    public static final DiscardErrorConsumerFour INSTANCE = new DiscardErrorConsumerFour();

    @Override
    public final void accept(Object obj) {
        // The error is ignored.
    }
}
