/*
 * Carries the identifiers returned for an analytics lookup: a numeric result, username, email,
 * phone number, analytics user id and branch uid.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AnalyticsResponse {
    private int result;
    private String username;
    private String email;
    private String phonenumber;
    /**
     * The JSON key analytics_user_id is snake_case while the Java field is camelCase, so this
     * annotation is what lets the value bind.
     */
    @JsonProperty("analytics_user_id")
    private String analyticsUserId;
    private String branchUid;

    public AnalyticsResponse() {
    }

    public String getAnalyticsUserId() {
        return analyticsUserId;
    }

    public String getBranchUid() {
        return branchUid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public int getResult() {
        return result;
    }

    public String getUsername() {
        return username;
    }
}
