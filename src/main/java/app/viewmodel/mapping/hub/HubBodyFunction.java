/*
 * Returns the body of a hub overview. The overview must be non-null, because it is read without a
 * check and a null one throws.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubBody;
import com.lorvarex.networking.responses.HubOverview;

public final class HubBodyFunction implements Function<HubOverview, HubBody> {

    public static final HubBodyFunction instance = new HubBodyFunction();

    @Override
    public final HubBody apply(HubOverview hubResponse) {
        return hubResponse.getBody();
    }
}
