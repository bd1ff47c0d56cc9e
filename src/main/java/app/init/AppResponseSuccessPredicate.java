/*
 * Accepts a Retrofit response only when it is non-null, reports a 2xx status and carries a body.
 * Callers share the single INSTANCE.
 */
package app.init;

import com.lorvarex.initialization.MangoAppInitialization;

import io.reactivex.functions.Predicate;

import retrofit2.Response;

public final class AppResponseSuccessPredicate implements Predicate<Response<?>> {
    public static final AppResponseSuccessPredicate INSTANCE = new AppResponseSuccessPredicate();

    @Override
    public final boolean test(final Response<?> response) {
        boolean initialized = MangoAppInitialization.initialized;
        // Each check guards the next: a null response never reaches isSuccessful, and a failed one
        // never has its body read.
        return (response != null) && response.isSuccessful() && (response.body() != null);
    }
}
