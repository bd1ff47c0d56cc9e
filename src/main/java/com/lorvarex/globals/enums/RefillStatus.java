/*
 * Converts refill statuses to and from JSON strings through Jackson. Parsing ignores case and
 * returns Unknown for null, empty or unrecognized text, and serialization uses the decapitalized
 * enum name.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.util.StringUtil;

public enum RefillStatus {
    Unknown,
    Manual,
    Ordered,
    Auto,
    None;

    @JsonCreator
    public static RefillStatus fromString(String string) {
        if (!TextUtils.isEmpty(string)) {
            for (RefillStatus enumInstance : values()) {
                if (enumInstance.name().equalsIgnoreCase(string)) return enumInstance;
            }
        }

        return Unknown;
    }

    @JsonValue
    @Override
    public String toString() {
        return StringUtil.decapitalize(name());
    }
}
