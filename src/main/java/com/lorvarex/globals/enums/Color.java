/*
 * Named colors that map to color resources, resolved color ints and localized display names.
 * fromString matches names ignoring case and falls back to White for empty or unknown input, which
 * agrees with the White default branch in both switches. getColor depends on getColorResource, so
 * a new constant needs its own case there and in getDisplayName, or it will show as white.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

public enum Color {
    White,
    Tan,
    Brown,
    Red,
    Pink,
    Peach,
    Orange,
    Yellow,
    Green,
    Turquoise,
    Blue,
    Purple;

    @JsonCreator
    public static Color fromString(final String color) {
        if (!TextUtils.isEmpty(color)) {
            for (final Color newColor : values()) {
                if (newColor.name().equalsIgnoreCase(color)) {
                    return newColor;
                }
            }
        }

        return White;
    }

    public int getColor() {
        // Resolves the color through the application context in MangoApp.instance and returns a
        // packed color int, not a resource id.
        return ContextCompat.getColor(MangoApp.instance, getColorResource());
    }

    public int getColorResource() {
        switch (this) {
            case Blue:
                return R.color.blue;
            case Brown:
                return R.color.brown;
            case Green:
                return R.color.green;
            case Orange:
                return R.color.orange;
            case Peach:
                return R.color.peach;
            case Pink:
                return R.color.pink;
            case Purple:
                return R.color.purple;
            case Red:
                return R.color.red;
            case Tan:
                return R.color.tan;
            case Turquoise:
                return R.color.turquoise;
            case Yellow:
                return R.color.yellow;
            // This branch covers White and any constant that has no case of its own.
            default:
                return R.color.white;
        }
    }

    public String getDisplayName() {
        switch (this) {
            case Blue:
                return StringUtil.getString(R.string.blue);
            case Brown:
                return StringUtil.getString(R.string.brown);
            case Green:
                return StringUtil.getString(R.string.green);
            case Orange:
                return StringUtil.getString(R.string.orange);
            case Peach:
                return StringUtil.getString(R.string.peach);
            case Pink:
                return StringUtil.getString(R.string.pink);
            case Purple:
                return StringUtil.getString(R.string.purple);
            case Red:
                return StringUtil.getString(R.string.red);
            case Tan:
                return StringUtil.getString(R.string.tan);
            case Turquoise:
                return StringUtil.getString(R.string.turquoise);
            case Yellow:
                return StringUtil.getString(R.string.yellow);
            // Uses the same fallback as getColorResource, so a constant with no case here shows
            // the white label.
            default:
                return StringUtil.getString(R.string.white);
        }
    }

    @Override
    @JsonValue
    public String toString() {
        return StringUtil.decapitalize(this.name());
    }
}
