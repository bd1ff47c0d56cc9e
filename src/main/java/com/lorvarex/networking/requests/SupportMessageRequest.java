/*
 * Support message body: the current user's id, then name, subject and body when non-null, then the
 * device fields.
 */
package com.lorvarex.networking.requests;

import com.lorvarex.domain.MangoORM;

import java.util.HashMap;

/**
 * A map of values required to make a support message request.
 */
public class SupportMessageRequest extends HashMap<String, Object> {
    public SupportMessageRequest(final String name, final String subject, final String body) {
        put("username", MangoORM.getUser().getIden());
        if (name != null) {
            put("name", name);
        }
        if (subject != null) {
            put("subject", subject);
        }
        if (body != null) {
            put("body", body);
        }
        // Added last, so a device key would overwrite a same-named entry; the four current keys do
        // not collide.
        putAll(new DeviceInfoMap());
    }
}
