/*
 * Converts proposal statuses to and from JSON strings: names match ignoring case, and anything
 * else, including null (equalsIgnoreCase returns false for it), becomes Unknown.
 */
package com.lorvarex.globals.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.util.StringUtil;

public enum ProposalStatus {
    Pending,
    Approved,
    Denied,
    Deleted,
    Unknown;

    @JsonCreator
    public static ProposalStatus fromString(String string) {
        for (ProposalStatus enumInstance : values()) {
            if (enumInstance.name().equalsIgnoreCase(string)) return enumInstance;
        }

        return Unknown;
    }

    @JsonValue
    @Override
    public String toString() {
        return StringUtil.decapitalize(name());
    }
}
