package com.lorvarex.networking.requests;

import com.lorvarex.domain.MangoORM;

import java.util.HashMap;

/**
 * A map of values required to mark a support message as "read"
 */
public class SupportMessageReadRequest extends HashMap<String, Object> {
    public SupportMessageReadRequest(final Integer messageId, final Integer id) {
        put("username", MangoORM.getUser().getIden());
        if (messageId != null) {
            put("messageId", messageId);
        }
        if (id != null) {
            put("id", id);
        }
        // read is sent as the string "True", not a boolean. A null id leaves its key out.
        put("read", "True");
    }
}
