package com.lorvarex.networking.requests;

import com.lorvarex.struct.HubVerificationData;

import java.util.HashMap;

/**
 * A map of the patient details that verify a user for a partner program's activation code: the
 * same details as the hub patient verification.
 */
public class VerificationRequest extends HashMap<String, String> {
    public VerificationRequest(final HubVerificationData data) {
        put("birthDate", data.getBirthDate());
        put("firstName", data.getFirstName());
        put("lastName", data.getLastName());
        put("zipCode", data.getZipCode());
    }
}
