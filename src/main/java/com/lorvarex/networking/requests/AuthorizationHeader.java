/*
 * A one-entry header map keyed AUTHORIZATION, holding the given value as is, null included.
 */
package com.lorvarex.networking.requests;

import java.util.HashMap;

public class AuthorizationHeader extends HashMap<String, String> {
    public AuthorizationHeader(final String authorizationHeader) {
        super();
        put("AUTHORIZATION", authorizationHeader);
    }
}
