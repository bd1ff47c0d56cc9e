/*
 * No-op singleton consumer. ClientConfigSyncConsumer passes it as the error handler for the inbox
 * fetch.
 */
package app.api.chain.handlers;

import io.reactivex.functions.Consumer;

public final class DiscardErrorConsumerTwo implements Consumer {
    public static final DiscardErrorConsumerTwo INSTANCE = new DiscardErrorConsumerTwo();

    @Override
    public final void accept(Object obj) {
        // The error is ignored.
    }
}
