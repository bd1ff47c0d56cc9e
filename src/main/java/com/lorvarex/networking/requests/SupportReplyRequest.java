package com.lorvarex.networking.requests;

import com.lorvarex.domain.MangoORM;

import java.util.HashMap;

/**
 * A map of values required to make a support reply request
 */
public class SupportReplyRequest extends HashMap<String, Object> {
    /**
     * A null id or body leaves its key out. The username and device info are always sent.
     */
    public SupportReplyRequest(final Integer id, final String body) {
        put("username", MangoORM.getUser().getIden());
        if (id != null) {
            put("id", id);
        }
        if (body != null) {
            put("body", body);
        }
        putAll(new DeviceInfoMap());
    }
}
