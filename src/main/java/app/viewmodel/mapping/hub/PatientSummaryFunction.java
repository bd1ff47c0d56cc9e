/*
 * Extracts the patient summary detail from a detail response, returning null for null input; the
 * consent and prescriptions mappers repeat this same first step with their own null checks.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubPatientDetailResponse;

public final class PatientSummaryFunction implements Function<HubPatientDetailResponse, HubPatientDetailResponse.PatientSummaryDetail> {
    public static final PatientSummaryFunction instance = new PatientSummaryFunction();

    @Override
    public final HubPatientDetailResponse.PatientSummaryDetail apply(HubPatientDetailResponse hubPatientDetailResponse) {
        return hubPatientDetailResponse == null ? null : hubPatientDetailResponse.getPatientSummaryDetails();
    }
}
