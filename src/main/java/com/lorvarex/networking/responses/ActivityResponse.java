/*
 * Represents one activity entry: a uuid, a creation time, a type and a free-form string map. The
 * action, action uuid, actor, note and recipient are each read from that map by key.
 */
package com.lorvarex.networking.responses;

import java.util.Map;

import org.joda.time.DateTime;

public class ActivityResponse {
    private String uuid;
    private DateTime createdOn;
    private String type;
    /**
     * A key that is absent from the map makes its getter return null, and the map itself must be
     * set before any of those getters is called.
     */
    private Map<String, String> data;

    public ActivityResponse() {
    }

    public String getAction() {
        return data.get("action");
    }

    public String getActionUuid() {
        return data.get("actionUuid");
    }

    public String getActorUuid() {
        return data.get("actorUuid");
    }

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public String getNote() {
        return data.get("note");
    }

    public String getRecipientUuid() {
        return data.get("recipientUuid");
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }
}
