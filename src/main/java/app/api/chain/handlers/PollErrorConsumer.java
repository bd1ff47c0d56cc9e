package app.api.chain.handlers;

import com.lorvarex.networking.polling.Poll;

import io.reactivex.functions.Consumer;

/**
 * Passes each error, cast to Throwable, to Poll's crashlytics.
 */
public final class PollErrorConsumer implements Consumer {
    public static final PollErrorConsumer INSTANCE = new PollErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Poll.INSTANCE.getCrashlytics().recordException((Throwable) obj);
    }
}
