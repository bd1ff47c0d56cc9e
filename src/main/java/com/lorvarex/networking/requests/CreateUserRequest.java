/*
 * Body for account creation. It inherits the four device fields from DeviceInfoRequest and adds
 * username, password and userdata under those JSON names.
 */
package com.lorvarex.networking.requests;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateUserRequest extends DeviceInfoRequest {
    @JsonProperty("username")
    private String userName;

    @JsonProperty("password")
    private String password;

    @JsonProperty("userdata")
    private String userData;

    public CreateUserRequest(final String userName, final String password) {
        this.userName = userName;
        this.password = password;
        // userdata starts as an empty string, not null, until setUserData replaces it.
        this.userData = "";
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setUserData(final String userData) {
        this.userData = userData;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }
}
