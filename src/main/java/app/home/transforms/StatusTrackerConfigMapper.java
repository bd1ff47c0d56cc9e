/*
 * Follows a PartnerProgramResponse down to its hub overview's status tracker config. The result is
 * null as soon as any link in that chain is missing.
 */
package app.home.transforms;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubOverview;
import com.lorvarex.networking.responses.PartnerProgramResponse;
import com.lorvarex.networking.responses.StatusTrackerConfig;

public final class StatusTrackerConfigMapper implements Function {
    public static final StatusTrackerConfigMapper INSTANCE = new StatusTrackerConfigMapper();

    @Override
    final public Object apply(Object obj) {
        PartnerProgramResponse partnerProgramResponse = (PartnerProgramResponse) obj;
        StatusTrackerConfig statusTrackerConfigs;
        // A null response short-circuits to a null hub overview, so getHubOverview is never called
        // on null.
        HubOverview hubOverview = partnerProgramResponse == null ? null : partnerProgramResponse.getHubOverview();
        // The assignment inside the condition fetches the config once and reuses it. For example,
        // a hub overview whose config is null returns null through the first branch.
        return (hubOverview == null || (statusTrackerConfigs = hubOverview.getStatusTrackerConfigs()) == null) ? null : statusTrackerConfigs;
    }
}
