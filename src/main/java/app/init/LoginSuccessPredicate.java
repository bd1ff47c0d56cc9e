/*
 * Accepts a login response only when it is non-null, successful and carries a body. Otherwise it
 * logs the ErrorUserLoginFailed event and a Crashlytics breadcrumb, then rejects the response.
 */
package app.init;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.initialization.MangoAppInitialization;

import io.reactivex.functions.Predicate;

import retrofit2.Response;

public final class LoginSuccessPredicate implements Predicate<Response<?>> {
    public static final LoginSuccessPredicate INSTANCE = new LoginSuccessPredicate();

    @Override
    public final boolean test(final Response<?> response) {
        boolean initialized = MangoAppInitialization.initialized;
        final boolean success = (response != null) && response.isSuccessful() && (response.body() != null);
        // A rejected response is only recorded here, so both logs are written before false is
        // returned.
        if(!success) {
            Event.log(Event.ErrorUserLoginFailed);
            MangoAppInitialization.crashlytics.log("6 MangoAppInitialization User login failed");
        }
        return success;
    }
}
