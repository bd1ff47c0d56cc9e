/*
 * Records whether a dose was taken and parses that value from JSON ignoring case, defaulting to
 * NotYet rather than Unknown for empty or unmatched text.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.util.StringUtil;

public enum Taken {
    Unknown,
    NotYet,
    Yes, No, SilentYes, SilentNo,
    TakeAsNeeded;

    @JsonCreator
    public static Taken fromString(String string) {
        if (!TextUtils.isEmpty(string)) {
            for (Taken enumInstance : values()) {
                if (enumInstance.name().equalsIgnoreCase(string)) return enumInstance;
            }
        }

        return NotYet;
    }

    public boolean isActiveTake() { return this == Yes; }
    public boolean isActiveTakeOrAsNeeded() { return isActiveTake() || this == TakeAsNeeded; }
    /**
     * Counts Yes and SilentYes as takes; TakeAsNeeded is not counted here and is only added in
     * isActiveTakeOrAsNeeded.
     */
    public boolean isAnyTake() { return isActiveTake() || isSilentTake();}
    public boolean isMiss() { return this == No || this == SilentNo; }
    public boolean isSilentTake() {return this == SilentYes; }
    public boolean isTakeAsNeeded() { return this == TakeAsNeeded; }

    /**
     * Jackson writes this value, so the JSON form of each constant is its decapitalized name.
     */
    @JsonValue
    @Override
    public String toString() {
        return StringUtil.decapitalize(name());
    }

}
