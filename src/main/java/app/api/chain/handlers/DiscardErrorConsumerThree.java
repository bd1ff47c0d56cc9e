/*
 * Stateless singleton consumer whose accept does nothing, so any value given to it is discarded.
 */
package app.api.chain.handlers;

import io.reactivex.functions.Consumer;

public final class DiscardErrorConsumerThree implements Consumer {
    public static final DiscardErrorConsumerThree INSTANCE = new DiscardErrorConsumerThree();

    @Override
    public final void accept(Object obj) {
        // The error is ignored.
    }
}
