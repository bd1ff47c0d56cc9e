/*
 * Registration body. username, password and email keep their field names, while the phone number
 * and confirmation flag are renamed for JSON.
 */
package com.lorvarex.networking.requests;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RegistrationRequest {
    private String username;
    private String password;
    private String email;
    @JsonProperty("phonenumber")
    private String phoneNumber;
    @JsonProperty("need_confirm")
    private Boolean needsConfirmation;

    public RegistrationRequest(final String username, final String password, final String email, final String phoneNumber, final boolean needsConfirmation) {
        this.username = username;
        this.password = password;
        this.email = email;
        this.needsConfirmation = needsConfirmation;
        this.phoneNumber = phoneNumber;
    }

    /**
     * The short form sends an empty phone number and asks for confirmation.
     */
    public RegistrationRequest(final String username, final String password, final String email) {
        this(username, password, email, "", true);
    }
}
