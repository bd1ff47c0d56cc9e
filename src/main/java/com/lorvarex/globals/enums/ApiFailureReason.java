/*
 * Reasons an API call failed, each able to carry a message.
 */
package com.lorvarex.globals.enums;

public enum ApiFailureReason {
    Unauthorized,
    NoConnection,
    Unknown;

    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * Enum constants are singletons, so this message is shared by every holder of the constant
     * until it is set again.
     */
    public ApiFailureReason setMessage(final String message) {
        this.message = message;
        return this;
    }
}
