/*
 * Returns the patient first name from a welcome summary response. The response must be non-null,
 * because it is read unchecked and a null one throws.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubPatientWelcomeSummaryResponse;

public final class PatientFirstNameFunction implements Function<HubPatientWelcomeSummaryResponse, String> {
    public static final PatientFirstNameFunction instance = new PatientFirstNameFunction();

    @Override public final String apply(HubPatientWelcomeSummaryResponse response) {
        return response.getPatientFirstName();
    }
}
