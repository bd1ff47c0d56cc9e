/*
 * Reads the status tracker configs two levels down, from the response to its hub overview to the
 * configs. It returns null when either the response or its overview is missing.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubOverview;
import com.lorvarex.networking.responses.PartnerProgramResponse;
import com.lorvarex.networking.responses.StatusTrackerConfig;

public final class StatusTrackerConfigFunction implements Function<PartnerProgramResponse, StatusTrackerConfig> {

    public static final StatusTrackerConfigFunction instance = new StatusTrackerConfigFunction();

    @Override
    public final StatusTrackerConfig apply(PartnerProgramResponse partnerProgramResponse) {
        HubOverview overview = (partnerProgramResponse == null) ? null : partnerProgramResponse.getHubOverview();
        // Example: a response whose hub overview is null gives null here rather than an exception.
        return overview == null ? null : overview.getStatusTrackerConfigs();
    }
}
