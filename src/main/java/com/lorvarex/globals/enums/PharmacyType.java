/*
 * Maps pharmacy type strings to enum values for Jackson and picks a drawable for each type.
 * fromString matches names ignoring case and falls back to Unknown for null, empty or unmatched
 * input, while toString supplies the decapitalized name as the JSON value.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

public enum PharmacyType {
    Unknown,
    Mail,
    Retail;

    @JsonCreator
    public static PharmacyType fromString(String string) {
        if (!TextUtils.isEmpty(string)) {
            for (PharmacyType enumInstance : values()) {
                if (enumInstance.name().equalsIgnoreCase(string)) return enumInstance;
            }
        }

        return Unknown;
    }

    /**
     * Mail always gets the truck outline; Retail and Unknown both get the filled drug icon when
     * showRetail is true and the outline drug icon otherwise.
     */
    public @DrawableRes int getMethodImage(boolean showRetail) {
        switch (this) {
            case Mail:
                return R.drawable.goal_icon_outline_truck;
            case Retail:
                return showRetail ? R.drawable.goal_icon_filled_drug : R.drawable.goal_icon_outline_drug;
            default:
                return showRetail ? R.drawable.goal_icon_filled_drug : R.drawable.goal_icon_outline_drug;
        }
    }

    public @DrawableRes int getMethodImage() {
        return getMethodImage(false);
    }

    @JsonValue
    @Override
    public String toString() {
        return StringUtil.decapitalize(name());
    }
}
