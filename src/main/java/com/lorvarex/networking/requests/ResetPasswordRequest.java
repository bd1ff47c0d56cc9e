package com.lorvarex.networking.requests;

import java.util.HashMap;

/**
 * A map of values required to request a password reset: the account's email.
 */
public class ResetPasswordRequest extends HashMap<String, String> {
    public ResetPasswordRequest(final String email) {
        put("email", email);
    }
}
