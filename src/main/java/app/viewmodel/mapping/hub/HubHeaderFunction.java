/*
 * Returns the header of a hub overview. The overview must be non-null, because it is read without
 * a check and a null one throws.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubHeader;
import com.lorvarex.networking.responses.HubOverview;

public final class HubHeaderFunction implements Function<HubOverview, HubHeader> {

    public static final HubHeaderFunction instance = new HubHeaderFunction();

    @Override
    public final HubHeader apply(HubOverview hubResponse) {
        return hubResponse.getHeader();
    }
}
