/*
 * Walks from the detail response to its patient summary detail, then to the patient info, and
 * returns the consent flag. It returns null as soon as any of these levels is missing, so callers
 * get true, false or unknown.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubPatientDetailResponse;

public final class PatientConsentFunction implements Function<HubPatientDetailResponse, Boolean> {
    public static final PatientConsentFunction instance = new PatientConsentFunction();

    @Override
    public final Boolean apply(HubPatientDetailResponse hubPatientDetailResponse) {
        // Each early return stops the chain before it dereferences a missing level.
        if (hubPatientDetailResponse == null) {
            return null;
        }

        HubPatientDetailResponse.PatientSummaryDetail patientSummaryDetail = hubPatientDetailResponse.getPatientSummaryDetails();
        if (patientSummaryDetail == null) {
            return null;
        }

        HubPatientDetailResponse.HubPatientInfo patientInfo = patientSummaryDetail.getPatientInfo();
        if (patientInfo == null) {
            return null;
        }

        return patientInfo.getHasPatientConsent();
    }
}
