/*
 * Lists five moods in order from Awful to Great and gives each two drawable ids (getColorImage,
 * getGreyImage) and a display string fetched through StringUtil. getFromOrdinal indexes values()
 * directly, so reordering the constants changes which mood a stored ordinal means. JSON reads
 * names case-insensitively via fromString and writes them via toString.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public enum MoodType {
    Awful,
    Bad,
    OK,
    Good,
    Great;

    @JsonCreator
    public static MoodType fromString(String value) {
        // Unlike MessageType.fromString, null, empty or unmatched input returns null rather than a
        // default, so callers must handle null.
        if (!TextUtils.isEmpty(value)) {
            for (MoodType type: values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * Built fresh on each call in ordinal order, so index i of the list matches getFromOrdinal(i)
     * for i from 0 to 4.
     */
    public static List<String> getDisplayNames() {
        List<String> moodStringList = new ArrayList<>();
        for (MoodType moodType : values()) {
            moodStringList.add(moodType.getDisplayName());
        }
        return moodStringList;
    }

    public static MoodType getFromOrdinal(int ordinal) {
        // Ordinals of 5 or more fall back to OK; a negative ordinal isn't checked, so
        // values()[ordinal] throws ArrayIndexOutOfBoundsException.
        if (ordinal >= MoodType.values().length) {
            return MoodType.OK;
        }
        return MoodType.values()[ordinal];
    }

    @DrawableRes
    public int getColorImage() {
        switch (this) {
            case Awful:
                return 2131231331;
            case Bad:
                return 2131231333;
            case OK:
                return 2131231344;
            case Good:
                return 2131231340;
            case Great:
                return 2131231342;
            default:
                return -1;
        }
    }

    public String getDisplayName() {
        return getDisplayName(this);
    }

    public static String getDisplayName(MoodType moodType) {
        return StringUtil.getString(moodTypeToDisplayId(moodType));
    }

    @DrawableRes
    public int getGreyImage() {
        switch (this) {
            case Awful:
                return 2131231332;
            case Bad:
                return 2131231334;
            case OK:
                return 2131231345;
            case Good:
                return 2131231341;
            case Great:
                return 2131231343;
            default:
                return -1;
        }
    }

    /**
     * A null moodType makes the switch throw NullPointerException; the default branch repeats OK's
     * string id.
     */
    private static int moodTypeToDisplayId(MoodType moodType) {
        switch (moodType) {
            case Awful:
                return 2131821528;
            case Bad:
                return 2131821529;
            case OK:
                return 2131821535;
            case Good:
                return 2131821530;
            case Great:
                return 2131821531;
            default:
                return 2131821535;
        }
    }

    @JsonValue
    @Override
    public String toString() {
        return StringUtil.decapitalize(name());
    }
}
