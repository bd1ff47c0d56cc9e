/*
 * Parses caregiver-state strings by matching the constant name ignoring case, returns Unknown for
 * empty or unmatched input, and serializes through StringUtil.decapitalize of the name.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.util.StringUtil;

public enum CaregiverState {
    Unknown,
    /**
     * NotSet is a separate value from Unknown; only Unknown comes back when parsing fails.
     */
    NotSet,
    Enabled,
    Disabled;

    @JsonCreator
    public static CaregiverState fromString(final String caregiverState) {
        if ( !TextUtils.isEmpty(caregiverState) ) {
            for ( final CaregiverState newCaregiverState : CaregiverState.values() ) {
                if ( newCaregiverState.name().equalsIgnoreCase(caregiverState) ) {
                    return newCaregiverState;
                }
            }
        }

        return Unknown;
    }

    @Override
    @JsonValue
    public String toString() {
        return StringUtil.decapitalize(this.name());
    }
}
