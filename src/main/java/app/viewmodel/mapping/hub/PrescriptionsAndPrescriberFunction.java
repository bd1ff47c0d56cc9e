/*
 * Pairs the prescription list of a detail response with its prescriber to form one combined value.
 * A missing response, summary detail or list gives an empty list, so the first element of the pair
 * is never null. The prescriber stays null when it is absent.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubPatientDetailResponse;

import java.util.List;

import kotlin.Pair;
import java.util.Collections;

public final class PrescriptionsAndPrescriberFunction implements Function<
        HubPatientDetailResponse,
        Pair<
                List<HubPatientDetailResponse.HubPrescription>,
                HubPatientDetailResponse.HubPrescriber
                >
        > {
    public static final PrescriptionsAndPrescriberFunction instance = new PrescriptionsAndPrescriberFunction();

    @Override
    public final Pair<List<HubPatientDetailResponse.HubPrescription>, HubPatientDetailResponse.HubPrescriber> apply(HubPatientDetailResponse response) {
        HubPatientDetailResponse.PatientSummaryDetail summaryDetails = response == null ? null : response.getPatientSummaryDetails();
        List<HubPatientDetailResponse.HubPrescription> prescriptions = summaryDetails == null ? null : summaryDetails.getPrescriptions();
        if (null == prescriptions) {
            // Collections.emptyList is immutable, so callers can read this substitute list but
            // cannot add to it.
            prescriptions = Collections.emptyList();
        }
        HubPatientDetailResponse.HubPrescriber prescriber = summaryDetails == null ? null : summaryDetails.getPrescriber();

        // This is kotlin.Pair, read with getFirst and getSecond, unlike the androidx Pair used by
        // the comparators.
        return new Pair<>(prescriptions, prescriber);
    }
}
