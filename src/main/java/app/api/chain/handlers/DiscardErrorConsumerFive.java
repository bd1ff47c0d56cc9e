/*
 * Stateless singleton consumer whose accept ignores any value it is given, errors included.
 */
package app.api.chain.handlers;

import io.reactivex.functions.Consumer;

public final class DiscardErrorConsumerFive implements Consumer {
    public static final DiscardErrorConsumerFive INSTANCE = new DiscardErrorConsumerFive();

    @Override
    public final void accept(Object obj) {
        // The error is ignored.
    }
}
