/*
 * Holds one message of a support issue thread. The JSON key is_mango fills isMango, which
 * SupportIssue reads on the last message of the list.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;

public class SupportIssueMessage {

    private String body;
    private DateTime created;
    private DateTime firstread;
    private int id;
    @JsonProperty("is_mango") private boolean isMango;
    private boolean read;

    public String getBody() {
        return body;
    }

    public DateTime getCreated() {
        return created;
    }

    public DateTime getFirstread() {
        return firstread;
    }

    public int getId() {
        return id;
    }

    public boolean isMango() {
        return isMango;
    }

    public boolean isRead() {
        return read;
    }

}
