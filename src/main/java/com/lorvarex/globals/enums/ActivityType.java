/*
 * Maps activity-type strings to enum constants and back, and pairs most constants with a label
 * string and an icon resource. fromString is the JSON creator and toString is the JSON value, so
 * both parsing and serializing go through these two methods.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

public enum ActivityType {
    EarnedPoints(R.string.points, R.drawable.ic_activity_points),
    Streak(R.string.streak, R.drawable.ic_activity_streak),
    LeveledUp(R.string.level, R.drawable.ic_activity_points),
    GiftWon(R.string.gift, R.drawable.ic_big_gift),
    MissedMed(R.string.missed_dose, R.drawable.ic_dosehistory),
    MedAdded(R.string.new_dose, R.drawable.pill),
    Hug(R.string.hug, R.drawable.ic_cared),
    Cheer(R.string.cheer, R.drawable.ic_care),
    Nudge(R.string.nudge, R.drawable.ic_care),
    /**
     * BranchInvite and Unknown use the no-argument constructor, which leaves nameRes and
     * drawableRes at 0.
     */
    BranchInvite,

    Unknown;

    private int nameRes;
    private int drawableRes;

    ActivityType() {}
    ActivityType(int nameRes, int drawableRes) {
        this.nameRes = nameRes;
        this.drawableRes = drawableRes;
    }

    @JsonCreator
    public static ActivityType fromString(final String activityType) {
        // Null or empty input, and any string that matches no constant name ignoring case, both
        // fall through to Unknown.
        if (!TextUtils.isEmpty(activityType)) {
            for (final ActivityType newActivityType : values()) {
                if (newActivityType.name().equalsIgnoreCase(activityType)) {
                    return newActivityType;
                }
            }
        }

        return Unknown;
    }

    public String getDisplayName() {
        // A zero resource, as on BranchInvite and Unknown, gives an empty string instead of a
        // string lookup.
        return nameRes > 0 ? StringUtil.getString(nameRes) : "";
    }

    public int getDrawableResource() {
        return drawableRes;
    }

    @Override
    @JsonValue
    public String toString() {
        return StringUtil.decapitalize(this.name());
    }

}
