/*
 * Returns the logo string from a hub header; the header must be non-null, because it is read
 * without any check.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.HubHeader;

public final class HubLogoFunction implements Function<HubHeader, String> {

    public static final HubLogoFunction instance = new HubLogoFunction();

    @Override
    public final String apply(HubHeader hubHeader) {
        return hubHeader.getLogo();
    }
}
