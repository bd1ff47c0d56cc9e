/*
 * Maps badge strings to a label, a drawable and a history drawable for each badge. Input has
 * matches of StringUtil.whitespacePattern stripped, is checked against one alias, and is then
 * matched against constant names ignoring case, with Unknown as the fallback. Output is
 * StringUtil.decapitalize of the name, so serializing Survey never produces the "SurveyCompleted"
 * alias.
 */
package com.lorvarex.globals.enums;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

public enum BadgeIcon {
    FirstMed(R.string.first_med_badge, R.drawable.pill),
    FirstHabit(R.string.first_habit_badge, R.drawable.habit),
    FirstCareRecipient(R.string.first_mate_added_badge, R.drawable.addmeds),
    Level1(R.string.level_1_badge, R.drawable.ic_largest_badge),
    Level2(R.string.level_2_badge, R.drawable.badge_lvl2),
    Level3(R.string.level_3_badge, R.drawable.badge_lvl3),
    Level4(R.string.level_4_badge, R.drawable.badge_lvl4),
    Level5(R.string.level_5_badge, R.drawable.badge_lvl5),
    Level6(R.string.level_6_badge, R.drawable.badge_lvl6),
    Level7(R.string.level_7_badge, R.drawable.badge_lvl7),
    Level8(R.string.level_8_badge, R.drawable.badge_lvl8),
    /**
     * Only the mood badges pass a separate history drawable; every other badge uses the
     * two-argument constructor.
     */
    MoodAwful(R.string.awful_mood_badge, R.drawable.mood_awful, R.drawable.ic_sca_mood_awful),
    MoodBad(R.string.bad_mood_badge, R.drawable.mood_bad, R.drawable.ic_sca_mood_bad),
    MoodOK(R.string.okay_mood_badge, R.drawable.mood_okay, R.drawable.ic_sca_mood_okay),
    MoodGood(R.string.good_mood_badge, R.drawable.mood_good, R.drawable.ic_sca_mood_good),
    MoodGreat(R.string.great_mood_badge, R.drawable.mood_great, R.drawable.ic_sca_mood_great),
    Invited(R.string.invited_badge, R.drawable.badge2_0_invited),
    GiftWon(R.string.gift_won_badge, R.drawable.badge2_0_won),
    Habit(R.string.habit_badge, R.drawable.habit),
    Survey(R.string.survey_badge, R.drawable.badge2_0_survey),
    Invited5(R.string.invited_5_badge, R.drawable.badge2_0_invites),
    FirstMate(R.string.first_mate_badge, R.drawable.addmeds),
    Community(R.string.community_badge, R.drawable.joinmobile),
    FirstHubProgramEnrollment(R.string.first_hub_program_badge, R.drawable.ic_enroll),
    Unknown(R.string.unknown, R.drawable.badge2_0_star);

    private int labelResId;
    private int drawableResId;
    /**
     * This equals drawableResId unless the three-argument constructor set a different drawable.
     */
    private int historyDrawableResId;

    BadgeIcon(final int labelResId, final int drawableResId, final int historyDrawableResId) {
        this.labelResId = labelResId;
        this.drawableResId = drawableResId;
        this.historyDrawableResId = historyDrawableResId;
    }

    BadgeIcon(final int labelResId, final int drawableResId) {
        this(labelResId, drawableResId, drawableResId);
    }

    @JsonCreator
    public static BadgeIcon fromString(final String badgeIcon) {
        if (!TextUtils.isEmpty(badgeIcon)) {
            // Whitespace is removed before both the alias check and the name matching, so neither
            // step ever sees it.
            final String icon = StringUtil.whitespacePattern.matcher(badgeIcon).replaceAll("");

            // The alias check is exact and case-sensitive: "surveycompleted" misses it, then
            // matches no constant name, and so returns Unknown.
            if (icon.equals("SurveyCompleted")) {
                return Survey;
            }

            for (final BadgeIcon newBadgeIcon : BadgeIcon.values()) {
                if (newBadgeIcon.name().equalsIgnoreCase(icon)) {
                    return newBadgeIcon;
                }
            }
        }

        return Unknown;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getHistoryDrawableResourceId() {
        return historyDrawableResId;
    }

    public int getLabelResId() {
        return labelResId;
    }

    @Override
    @JsonValue
    public String toString() {
        return StringUtil.decapitalize(this.name());
    }
}
