/*
 * Unwraps the hub overview from a partner program response and returns null for a null response;
 * the body and header mappers take this type but do not accept null.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubOverview;
import com.lorvarex.networking.responses.PartnerProgramResponse;

public final class HubOverviewFunction implements Function<PartnerProgramResponse, HubOverview> {

    public static final HubOverviewFunction instance = new HubOverviewFunction();

    @Override
    public final HubOverview apply(PartnerProgramResponse partnerProgramResponse) {
        return partnerProgramResponse == null ? null : partnerProgramResponse.getHubOverview();
    }
}
