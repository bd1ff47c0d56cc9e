package com.lorvarex.networking.requests;

import com.lorvarex.MangoApp;

import java.util.HashMap;

/**
 * A map of values required for logging in.
 */
public class LoginRequest extends HashMap<String, String> {
    public LoginRequest() {
        super();
        // The device id is read when the request is built, not when it is sent.
        put("device_id", MangoApp.instance.pendingId);
    }
}
