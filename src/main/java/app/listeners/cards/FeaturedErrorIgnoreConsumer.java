/*
 * Error handler that discards every throwable; the shared INSTANCE holds no state, so any stream
 * can use it.
 */
package app.listeners.cards;

import io.reactivex.functions.Consumer;

public final class FeaturedErrorIgnoreConsumer implements Consumer<Throwable> {
    public static final FeaturedErrorIgnoreConsumer INSTANCE = new FeaturedErrorIgnoreConsumer();

    @Override
    public final void accept(Throwable throwable) {
        // Errors are ignored.
    }
}
