/*
 * Delta kinds parsed by matching the constant name ignoring case and serialized through
 * StringUtil.decapitalize of the name.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.util.StringUtil;

public enum DeltaType {
    DeltaAdd,
    DeltaEdit,
    DeltaRefill,
    DeltaUnknown;

    @JsonCreator
    public static DeltaType fromString(final String deltaType) {
        if (!TextUtils.isEmpty(deltaType)) {
            for (final DeltaType newDeltaType : values()) {
                if (newDeltaType.name().equalsIgnoreCase(deltaType)) {
                    return newDeltaType;
                }
            }
        }


        // Null, empty and unmatched input all end here, so DeltaUnknown serves as this enum's
        // fallback.
        return DeltaUnknown;
    }

    @JsonValue
    @Override
    public String toString() {
        return StringUtil.decapitalize(this.name());
    }
}
