/*
 * Base record for a mate: a uuid, a display name taken from the username key, an avatar, and
 * last-active and creation times. The avatar is kept as a raw string and converted through
 * Avatar.fromString on each getAvatar call.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvarex.globals.enums.Avatar;

import org.joda.time.DateTime;

public class MateResponse {
    private String uuid;
    @JsonProperty("username")
    private String matesName;
    private String avatar;
    private DateTime lastActive;
    private DateTime createdOn;

    public MateResponse() {
    }

    public Avatar getAvatar() {
        return Avatar.fromString(avatar);
    }

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public DateTime getLastActive() {
        return lastActive;
    }

    public String getMatesName() {
        return matesName;
    }

    public String getUuid() {
        return uuid;
    }
}
