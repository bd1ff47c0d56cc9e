/*
 * Returns the verified flag of a welcome summary response. The response must be non-null, because
 * it is read without a check and a null one throws.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubPatientWelcomeSummaryResponse;

public final class WelcomeVerifiedFunction implements Function<HubPatientWelcomeSummaryResponse, Boolean> {
    public static final WelcomeVerifiedFunction instance = new WelcomeVerifiedFunction();

    @Override public final Boolean apply(HubPatientWelcomeSummaryResponse response) {
        return response.isVerified();
    }
}
