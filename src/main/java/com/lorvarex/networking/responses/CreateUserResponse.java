/*
 * Holds the result of creating a user. It carries a numeric result, a couch address and token,
 * credentials, a userdata string, and the app version, hardware platform, OS and OS version sent
 * back with it. The class has only getters and toString. JsonProperty maps four snake_case keys
 * onto camelCase fields.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateUserResponse {
    private int result;
    private String couch;
    private String couchToken;
    private String password;

    /**
     * userdata is kept as a raw string, and nothing in this class parses it.
     */
    private String userdata;
    private String username;

    /**
     * The keys resource_uri, app_version, hardware_platform and os_version are snake_case in the
     * JSON. Without these annotations those four fields would stay null, while os, whose name
     * matches its key, would still bind.
     */
    @JsonProperty("resource_uri")
    private String resourceUri;
    @JsonProperty("app_version")
    private String appVersion;
    @JsonProperty("hardware_platform")
    private String hardwarePlatform;
    @JsonProperty("os_version")
    private String osVersion;
    private String os;

    public String getAppVersion() {
        return appVersion;
    }

    public String getCouch() {
        return couch;
    }

    public String getCouchToken() {
        return couchToken;
    }

    public String getHardwarePlatform() {
        return hardwarePlatform;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPassword() {
        return password;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public int getResult() {
        return result;
    }

    public String getUserdata() {
        return userdata;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CreateUserResponse{");
        sb.append("couch='").append(couch).append('\'');
        sb.append(", couchToken='").append(couchToken).append('\'');
        sb.append(", password='").append(password).append('\'');
        sb.append(", result=").append(result);
        sb.append(", userdata='").append(userdata).append('\'');
        sb.append(", username='").append(username).append('\'');
        sb.append(", resourceUri='").append(resourceUri).append('\'');
        sb.append(", appVersion='").append(appVersion).append('\'');
        sb.append(", hardwarePlatform='").append(hardwarePlatform).append('\'');
        sb.append(", osVersion='").append(osVersion).append('\'');
        sb.append(", os='").append(os).append('\'');
        sb.append('}');

        return sb.toString();
    }
}
