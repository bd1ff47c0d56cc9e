/*
 * Holds the server's reply to a registration request: a numeric result where 0 means success, a
 * token, an error message, and a userdata payload that arrives as a JSON string and is parsed into
 * UserData on first access.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvarex.MangoApp;
import com.lorvarex.R;

@SuppressWarnings("unused")
public class RegistrationResponse {

    private static final String TAG = "RegistrationResponse";

    /**
     * The userdata value arrives as a string rather than an object, so it is kept raw here and
     * deserialized lazily into userData.
     */
    @JsonProperty("userdata")
    private String userDataStr;
    private UserData userData;

    private int result;
    private String token;
    private String error_message;

    /**
     * Codes 101 and 109 both map to the invalid-email string, and 119 maps to the
     * missing-agreements string. Any other code, including 0, returns the server's error_message.
     * This method reads strings through MangoApp.instance, so that instance must exist.
     */
    public String getErrorMessage() {
        switch (result) {
            case 109:
            case 101: {
                return MangoApp.instance.getString(R.string.reg_result_failed_invalid_email);
            }

            case 119: {
                return MangoApp.instance.getString(R.string.reg_result_failed_missing_agreements);
            }
        }
        return error_message;
    }

    public int getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public UserData getUserdata() {
        // The string is parsed once and cached. If deserialize returns null, the next call parses
        // again.
        if (userData == null) {
            userData = MangoApp.instance.component.getSerializer().deserialize(userDataStr, UserData.class);
        }
        return userData;
    }

    public boolean wasRegistrationSuccessful() {
        return result == 0;
    }
}
