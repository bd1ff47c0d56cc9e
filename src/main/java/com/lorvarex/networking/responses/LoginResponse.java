/*
 * Holds a login result: an auth token, contact details, analytics and branch ids, the couch server
 * URL, an account id and a user-data JSON string. getUserdata turns that string into a UserData
 * object through the app component's serializer on its first call and caches the result.
 * getCouchToken reads the token from that object.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvarex.MangoApp;

public class LoginResponse {
    private String token;
    private String email;
    private String phonenumber;
    @JsonProperty("analytics_user_id")
    private String analyticsUserId;
    private String couchServerUrl;
    private String branchUid;
    @JsonProperty("userdata")
    private String userDataStr;
    private UserData userData;
    @JsonProperty("accountbaseid")
    private String accountId;

    public LoginResponse() {
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAnalyticsUserId() {
        return analyticsUserId;
    }

    public String getBranchUid() {
        return branchUid;
    }

    public String getCouchToken() {
        return getUserdata().getCouchToken();
    }

    public String getCouchUrl() {
        return couchServerUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns only the cached field, so it stays null until getUserdata has run once.
     */
    public UserData getUserData() {
        return userData;
    }

    /**
     * Deserializes userDataStr only while userData is null and stores the result, so later calls
     * reuse it without parsing again.
     */
    public UserData getUserdata() {
        if (userData == null) {
            userData = MangoApp.instance.component.getSerializer().deserialize(userDataStr, UserData.class);
        }

        return userData;
    }
}
