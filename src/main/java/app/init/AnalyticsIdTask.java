/*
 * When run, copies the analytics user id from a network response body onto the user captured at
 * construction.
 */
package app.init;

import com.lorvarex.domain.User;
import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.networking.responses.AnalyticsResponse;

import retrofit2.Response;

public final class AnalyticsIdTask implements Runnable {
    public final User user;
    public final Response<AnalyticsResponse> response;

    public AnalyticsIdTask(final User user, final Response<AnalyticsResponse> response) {
        this.user = user;
        this.response = response;
    }

    @Override
    public final void run() {
        boolean initialized = MangoAppInitialization.initialized;
        // The body is read without a null check, so the response given to the constructor must
        // carry a body.
        user.setAnalyticsId(response.body().getAnalyticsUserId());
    }
}
