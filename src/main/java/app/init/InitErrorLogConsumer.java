/*
 * Records each throwable it is given with MangoAppInitialization's Crashlytics instance; callers
 * use the shared INSTANCE rather than new objects.
 */
package app.init;

import com.lorvarex.initialization.MangoAppInitialization;

import io.reactivex.functions.Consumer;

public final class InitErrorLogConsumer implements Consumer<Throwable> {
    public static final InitErrorLogConsumer INSTANCE = new InitErrorLogConsumer();

    @Override
    public final void accept(final Throwable t) {
        MangoAppInitialization.crashlytics.recordException(t);
    }
}
