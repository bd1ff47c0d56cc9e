/*
 * Extracts the phone number from a partner program response, and returns null for a null response
 * instead of throwing.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

import com.lorvarex.networking.responses.PartnerProgramResponse;

public final class PhoneNumberFunction implements Function<PartnerProgramResponse, String> {

    public static final PhoneNumberFunction instance = new PhoneNumberFunction();

    @Override
    public final String apply(PartnerProgramResponse response) {
        return response == null ? null : response.getPhoneNumber();
    }
}
