package app.api.chain.handlers;

import com.lorvarex.networking.polling.Poll;

import io.reactivex.functions.Consumer;

/**
 * Passes each error, cast to Throwable, to Poll.errorHandler.
 */
public final class PollErrorConsumer implements Consumer {
    public static final PollErrorConsumer INSTANCE = new PollErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Poll.errorHandler.handle((Throwable) obj);
    }
}
