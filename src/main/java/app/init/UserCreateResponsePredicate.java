/*
 * Filter for user-creation responses that passes only non-null successful responses that carry a
 * body. Any other value is dropped after sending an ErrorCreateUserFailed analytics event and
 * logging a line, once for each rejected item.
 */
package app.init;

import com.lorvarex.analytics.Analytics;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.initialization.MangoAppInitialization;

import io.reactivex.functions.Predicate;

import retrofit2.Response;

public final class UserCreateResponsePredicate implements Predicate {

    public static final UserCreateResponsePredicate INSTANCE = new UserCreateResponsePredicate();

    @Override
    public boolean test(Object response) throws Exception{
        boolean debug = MangoAppInitialization.initialized;
        if (response != null && ((Response) response).isSuccessful() && ((Response) response).body() != null) {
            return true;
        } else {
            new Analytics(Event.ErrorCreateUserFailed).capture();
            MangoAppInitialization.crashlytics.log("6 MangoAppInitialization Create user failed");
            return false;
        }
    }

}
