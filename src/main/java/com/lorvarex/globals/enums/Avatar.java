/*
 * Maps avatar strings to drawable resources; each constant's name is the wire value with an
 * underscore in front. fromString adds the underscore before matching and toString removes it, so
 * "0002_cat" parses to _0002_cat and serializes back as "0002_cat". Unknown reuses the beach
 * drawable and is returned for empty or unmatched input.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

public enum Avatar {
    _0000_dog(R.drawable._0000_dog),
    _0001_goldfish(R.drawable._0001_goldfish),
    _0002_cat(R.drawable._0002_cat),
    _0003_tortoise(R.drawable._0003_tortoise),

    // Flowers
    _0100_rose(R.drawable._0100_rose),
    _0101_daisy(R.drawable._0101_daisy),
    _0102_valley_lily(R.drawable._0102_valley_lily),
    _0103_tiger_lily(R.drawable._0103_tiger_lily),

    // Places
    _0200_beach(R.drawable._0200_beach),
    _0201_mountain(R.drawable._0201_mountain),
    _0202_desert(R.drawable._0202_desert),
    _0203_city(R.drawable._0203_city),

    // Sports
    _0300_baseball(R.drawable._0300_baseball),
    _0301_football(R.drawable._0301_football),
    _0302_hockey(R.drawable._0302_hockey),
    _0303_basketball(R.drawable._0303_basketball),

    // Characters
    _0400_purple_hair(R.drawable._0400_purple_hair),
    _0401_pink_with_glasses(R.drawable._0401_pink_with_glasses),
    _0402_blue_hair(R.drawable._0402_blue_hair),
    _0403_purple_with_hat(R.drawable._0403_purple_with_hat),
    _0404_blue_with_glasses(R.drawable._0404_blue_with_glasses),
    _0405_green_with_shades(R.drawable._0405_green_with_shades),
    _0406_blue_with_shades(R.drawable._0406_blue_with_shades),
    _0407_pink_with_hat(R.drawable._0407_pink_with_hat),

    // Default
    Unknown(R.drawable._0200_beach);

    private int drawableResId;

    Avatar(final int drawableResId) {
        this.drawableResId = drawableResId;
    }

    @JsonCreator
    public static Avatar fromString(final String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            for (final Avatar newAvatar : Avatar.values()) {
                // The underscore is needed because a Java identifier cannot start with a digit;
                // "unknown" becomes "_unknown", which matches nothing and still ends at the
                // Unknown fallback.
                if (newAvatar.name().equalsIgnoreCase("_" + avatar)) {
                    return newAvatar;
                }
            }
        }

        return Unknown;
    }

    @JsonValue
    @Override
    public String toString() {

        if (this == Unknown) {
            // Unknown has no underscore prefix, so substring(1) would drop a real letter and give
            // "nknown"; it is serialized through decapitalize instead.
            return StringUtil.decapitalize(name());
        } else {
            return this.name().substring(1);
        }
    }

    public int getDrawableResId() {
        return drawableResId;
    }
}
