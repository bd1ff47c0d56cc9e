/*
 * Holds the two values parsed from the userdata string of a registration response: couchToken, and
 * couchUrl, which is read from the JSON key couch.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("unused")
public class UserData {

    private String couchToken;
    @JsonProperty("couch") private String couchUrl;

    public String getCouchToken() {
        return couchToken;
    }

    public String getCouchUrl() {
        return couchUrl;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserData{");
        sb.append(" couchToken='").append(couchToken).append('\'');
        sb.append(", couchUrl='").append(couchUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
