/*
 * Claim status values read from and written to JSON, with Unknown returned for empty or unmatched
 * input.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.util.StringUtil;

public enum ClaimStatus {
    NotYet,
    Yes,
    No,
    Unknown;

    @JsonCreator
    public static ClaimStatus fromString(final String claimStatus) {
        if (!TextUtils.isEmpty(claimStatus)) {
            for (final ClaimStatus newClaimStatus : ClaimStatus.values()) {
                // Unlike the sibling enums, this compares the input against toString, the same
                // decapitalized string it serializes to, ignoring case.
                if (newClaimStatus.toString().equalsIgnoreCase(claimStatus)) {
                    return newClaimStatus;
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
